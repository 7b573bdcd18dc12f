// Stand-in for the obfuscated name of androidx.appcompat.app.ActionBar: hands on to the framework's ActionBar.
package f.b.c;

import android.app.ActionBar;

public class a {
    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up arrow. */
    public void m(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** The up arrow's icon. */
    public void n(int iconRes) {
        actionBar.setHomeAsUpIndicator(iconRes);
    }

    public void p(CharSequence title) {
        actionBar.setTitle(title);
    }
}
