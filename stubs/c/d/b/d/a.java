// Stand-in for an obfuscated helper of the media library: turns a text into a Uri.
package c.d.b.d;

import android.net.Uri;

public final class a {
    /** A null text gives the empty Uri. */
    public static Uri x(String text) {
        return text == null ? Uri.EMPTY : Uri.parse(text);
    }
}
