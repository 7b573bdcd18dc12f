// Stand-in for the core library's ResourcesCompat: the Typeface of a font resource.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {
    public static Typeface getFont(Context context, int fontResId) {
        return context.getResources().getFont(fontResId);
    }
}
