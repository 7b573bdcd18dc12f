// Stand-in for androidx.appcompat.app.ActionBar: hands on to the framework's ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the up arrow. */
    public void setDisplayHomeAsUpEnabled(boolean showUp) {
        actionBar.setDisplayHomeAsUpEnabled(showUp);
    }

    /** The up arrow's icon. */
    public void setHomeAsUpIndicator(int iconRes) {
        actionBar.setHomeAsUpIndicator(iconRes);
    }

    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }
}
