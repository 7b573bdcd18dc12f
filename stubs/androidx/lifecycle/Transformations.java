// Stand-in for androidx.lifecycle.Transformations: map follows a live value through a function.
package androidx.lifecycle;

import androidx.arch.core.util.Function;

public final class Transformations {
    /** A live value that follows source through the mapping. */
    public static <X, Y> LiveData<Y> map(LiveData<X> source, Function<X, Y> mapping) {
        MutableLiveData<Y> result = new MutableLiveData<>();
        source.observeForever(value -> result.setValue(mapping.apply(value)));
        return result;
    }
}
