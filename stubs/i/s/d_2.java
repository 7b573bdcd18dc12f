// Stand-in for the obfuscated name of kotlin.text.StringsKt: hands trimming on to the served Kotlin runtime.
package i.s;

import kotlin.text.StringsKt;

public final class d_2 {
    public static CharSequence d(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
