// Stand-in for the ads library's logger (obfuscated e; no ad service here): logs an error.
package c.d.b.c.c.q;

import android.util.Log;

public class e_2 {
    public static void a2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
