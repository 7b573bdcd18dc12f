// Stand-in for the core library's ResourcesCompat (obfuscated f.i.d.b.h): the Typeface of a font resource.
package f.i.d.b;

import android.content.Context;
import android.graphics.Typeface;

public class h_2 {
    public static Typeface b(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
