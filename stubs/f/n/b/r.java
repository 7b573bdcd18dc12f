// Stand-in for the obfuscated name of androidx.fragment.app.FragmentManager: the activity's fragments and back stack.
package f.n.b;

import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class r {
    public static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    public final ComponentActivity activity;
    public final List<Fragment> added = new ArrayList<>();
    public final List<a> backStack = new ArrayList<>();
    public int state = INITIALIZING;

    public r(ComponentActivity activity) {
        this.activity = activity;
    }

    /** An added fragment, or one kept by the back stack, with this tag. */
    public Fragment H(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        for (a transaction : backStack) {
            for (Fragment fragment : transaction.removed) {
                if (tag != null && tag.equals(fragment.tag)) return fragment;
            }
        }
        return null;
    }

    public void moveTo(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(added)) fragment.moveTo(newState, false);
        if (newState == INITIALIZING) {
            for (a transaction : backStack) {
                for (Fragment fragment : transaction.removed) fragment.moveTo(INITIALIZING, false);
            }
        }
    }

    /** Runs a committed transaction at once. */
    void execute(a transaction) {
        for (Object[] op : transaction.ops) {
            int containerId = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[3] == 2) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old.container != null && old.container.getId() == containerId) {
                        added.remove(old);
                        transaction.removed.add(old);
                        old.moveTo(transaction.g ? CREATED : INITIALIZING, transaction.g);
                    }
                }
            }
            fragment.activity = activity;
            fragment.container = activity.findViewById(containerId);
            fragment.tag = (String) op[2];
            added.add(fragment);
            transaction.addedFragments.add(fragment);
            fragment.moveTo(state, false);
        }
        if (transaction.g) backStack.add(transaction);
    }

    /** Undoes the last back-stack transaction; false when there is none. */
    public boolean popBackStack() {
        if (backStack.isEmpty()) return false;
        a transaction = backStack.remove(backStack.size() - 1);
        for (Fragment fragment : transaction.addedFragments) {
            added.remove(fragment);
            fragment.moveTo(INITIALIZING, false);
        }
        for (Fragment fragment : transaction.removed) {
            added.add(fragment);
            fragment.moveTo(state, false);
        }
        return true;
    }
}
