// Stand-in for androidx.fragment.app.FragmentViewModelLazyKt: the fragment's view model delegate.
package androidx.fragment.app;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class FragmentViewModelLazyKt {
    public static <VM> Lazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        // Ignores fragment, so a null factoryProducer gets no default factory, unlike the library.
        return new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer);
    }
}
