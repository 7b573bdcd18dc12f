// Stand-in for obfuscated androidx helpers: Transformations.map (F) and the fragment's viewModels delegate (r).
package f.i;

import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class a {
    /** A live value that follows source through the mapping. */
    public static <X, Y> LiveData<Y> F(LiveData<X> source, Function<X, Y> mapping) {
        MutableLiveData<Y> result = new MutableLiveData<>();
        source.observeForever(value -> result.setValue(mapping.apply(value)));
        return result;
    }

    public static <VM> Lazy<VM> r(Fragment fragment, KClass<VM> viewModelClass, Function0<?> storeProducer, Function0<?> factoryProducer) {
        return new ViewModelLazy<>(viewModelClass, storeProducer::invoke, factoryProducer::invoke);
    }
}
