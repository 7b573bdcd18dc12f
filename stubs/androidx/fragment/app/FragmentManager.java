// Stand-in for androidx.fragment.app.FragmentManager: the activity's fragments and back stack.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    public final ComponentActivity activity;
    public final List<Fragment> added = new ArrayList<>();
    public final List<BackStackRecord> backStack = new ArrayList<>();
    public int state = INITIALIZING;

    public FragmentManager(ComponentActivity activity) {
        this.activity = activity;
    }

    /** An added fragment, or one kept by the back stack, with this tag. */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        for (BackStackRecord transaction : backStack) {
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
            for (BackStackRecord transaction : backStack) {
                for (Fragment fragment : transaction.removed) fragment.moveTo(INITIALIZING, false);
            }
        }
    }

    /** Keeps each added fragment's class, arguments, tag and container for a recreated activity. */
    public void save(Bundle outState) {
        // Saves neither the back stack nor the fragments' own saved state; the library restores
        // both.
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Fragment fragment : added) {
            Bundle state = new Bundle();
            state.putString("class", fragment.getClass().getName());
            state.putBundle("arguments", fragment.mArguments);
            state.putString("tag", fragment.tag);
            state.putInt("container", fragment.containerId);
            saved.add(state);
        }
        outState.putParcelableArrayList("fragments", saved);
    }

    /** Adds again the fragments that save kept. */
    public void restore(Bundle savedInstanceState) throws ReflectiveOperationException {
        ArrayList<Bundle> saved = savedInstanceState.getParcelableArrayList("fragments");
        BackStackRecord transaction = new BackStackRecord(this);
        for (Bundle state : saved) {
            Fragment fragment = (Fragment) Class.forName(state.getString("class")).getDeclaredConstructor().newInstance();
            fragment.setArguments(state.getBundle("arguments"));
            transaction.doAddOp(state.getInt("container"), fragment, state.getString("tag"), 1);
        }
        execute(transaction);
    }

    /** Runs a committed transaction at once. */
    void execute(BackStackRecord transaction) {
        // The library's commit only schedules a transaction for the main thread; its commitNow
        // runs one at once, as this does.
        for (Object[] op : transaction.ops) {
            int containerId = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[3] == 2) {
                for (Fragment old : new ArrayList<>(added)) {
                    if (old.containerId == containerId) {
                        added.remove(old);
                        transaction.removed.add(old);
                        old.moveTo(transaction.mAddToBackStack ? CREATED : INITIALIZING, transaction.mAddToBackStack);
                    }
                }
            }
            fragment.activity = activity;
            fragment.containerId = containerId;
            fragment.tag = (String) op[2];
            added.add(fragment);
            transaction.addedFragments.add(fragment);
            fragment.moveTo(state, false);
        }
        if (transaction.mAddToBackStack) backStack.add(transaction);
    }

    /** Undoes the last back-stack transaction; false when there is none. */
    public boolean popBackStack() {
        // Runs at once and returns a boolean, as the library's popBackStackImmediate does. The
        // library's popBackStack returns nothing and runs later.
        if (backStack.isEmpty()) return false;
        BackStackRecord transaction = backStack.remove(backStack.size() - 1);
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
