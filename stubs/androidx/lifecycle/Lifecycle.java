// Stand-in for androidx.lifecycle.Lifecycle: the state of an activity or a fragment's view, told to its listeners.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public static final int DESTROYED = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    public int state = CREATED;
    public final List<Runnable> listeners = new ArrayList<>();

    public void moveTo(int newState) {
        if (state == newState || state == DESTROYED) return;
        state = newState;
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
