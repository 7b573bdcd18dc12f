// Stand-in for androidx.appcompat.app.AppCompatActivity: uses the framework's ActionBar over a Toolbar (NoActionBar theme).
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends ComponentActivity {
    /** Use the toolbar as the action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The delegate; here the activity itself. */
    public AppCompatActivity getDelegate() {
        return this;
    }

    /** The action bar, or null before a toolbar is set. */
    public ActionBar getSupportActionBar() {
        return getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    /** The framework calls this for the up arrow. */
    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }
}
