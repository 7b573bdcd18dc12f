// Stand-in for androidx.lifecycle.LifecycleOwner: what LiveData observes through.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
