// Stand-in for androidx.fragment.app.BackStackRecord: a fragment transaction.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    public final FragmentManager manager;
    /** Whether the transaction may go on the back stack. */
    public boolean mAllowAddToBackStack = true;
    /** Added to the back stack. */
    public boolean mAddToBackStack;
    /** Its back-stack name. */
    public String mName;
    final List<Object[]> ops = new ArrayList<>();
    final List<Fragment> addedFragments = new ArrayList<>();
    final List<Fragment> removed = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** op 1 adds, op 2 replaces what the container holds. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(new Object[]{containerId, fragment, tag, op});
    }

    /** Commits. */
    public int commit() {
        manager.execute(this);
        return 0;
    }
}
