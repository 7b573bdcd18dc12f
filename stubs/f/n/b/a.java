// Stand-in for the obfuscated name of androidx.fragment.app.BackStackRecord: a fragment transaction.
package f.n.b;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class a {
    public final r manager;
    /** Whether the transaction may go on the back stack. */
    public boolean h = true;
    /** Added to the back stack. */
    public boolean g;
    /** Its back-stack name. */
    public String i;
    final List<Object[]> ops = new ArrayList<>();
    final List<Fragment> addedFragments = new ArrayList<>();
    final List<Fragment> removed = new ArrayList<>();

    public a(r manager) {
        this.manager = manager;
    }

    /** op 1 adds, op 2 replaces what the container holds. */
    public void f(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag, op});
    }

    /** Commits. */
    public int d() {
        manager.execute(this);
        return 0;
    }
}
