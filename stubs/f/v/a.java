// Stand-in for Room's DatabaseConfiguration: what a generated _Impl needs to build its open helper.
package f.v;

import android.content.Context;

public class a {
    public final Context b;
    // database file name
    public final String c;

    public a(Context b, String c) {
        this.b = b;
        this.c = c;
    }
}
