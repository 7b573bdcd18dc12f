// Stand-in for the obfuscated name of androidx.appcompat.app.AlertDialog: a framework dialog.
package f.b.c;

import android.app.Dialog;
import android.content.Context;

public class g_2 extends Dialog {
    public g_2(Context context) {
        super(context);
    }
}
