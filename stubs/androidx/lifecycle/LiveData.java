// Stand-in for androidx.lifecycle.LiveData: a value whose observers hear each change while their owner is started.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class LiveData<T> {
    private final Map<Object, Watcher> watchers = new LinkedHashMap<>();
    private T value;
    private int version = -1;

    private final class Watcher implements Runnable {
        final Object key;
        final LifecycleOwner owner;
        final Consumer<T> target;
        int seen = -1;

        Watcher(Object key, LifecycleOwner owner, Consumer<T> target) {
            this.key = key;
            this.owner = owner;
            this.target = target;
        }

        boolean active() {
            return owner == null || owner.getLifecycle().state >= Lifecycle.STARTED;
        }

        void deliver() {
            if (active() && seen < version) {
                seen = version;
                target.accept(value);
            }
        }

        // Called when the owner's state changes: dropped once destroyed, brought up to date once started.
        @Override
        public void run() {
            if (owner.getLifecycle().state == Lifecycle.DESTROYED) {
                watchers.remove(key);
                owner.getLifecycle().listeners.remove(this);
            } else {
                deliver();
            }
        }
    }

    public T getValue() {
        return value;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        add(owner, observer, observer::onChanged);
    }

    public void observeForever(Observer<? super T> observer) {
        add(null, observer, observer::onChanged);
    }

    public void removeObserver(Observer<? super T> observer) {
        Watcher watcher = watchers.remove(observer);
        if (watcher != null && watcher.owner != null) watcher.owner.getLifecycle().listeners.remove(watcher);
    }

    /**
     * Unlike the library, this does not assert that it runs on the main thread.
     */
    protected void setValue(T newValue) {
        value = newValue;
        version++;
        for (Watcher watcher : new ArrayList<>(watchers.values())) watcher.deliver();
    }

    private void add(LifecycleOwner owner, Object observer, Consumer<T> target) {
        if (owner != null && owner.getLifecycle().state == Lifecycle.DESTROYED) return;
        // An observer that was already added is ignored even under another owner, where the
        // library throws IllegalArgumentException.
        if (watchers.containsKey(observer)) return;
        Watcher watcher = new Watcher(observer, owner, target);
        watchers.put(observer, watcher);
        if (owner != null) owner.getLifecycle().listeners.add(watcher);
        watcher.deliver();
    }
}
