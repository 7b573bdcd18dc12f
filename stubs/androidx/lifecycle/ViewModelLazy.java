// Stand-in for androidx.lifecycle.ViewModelLazy: gets or creates a view model in a store.
package androidx.lifecycle;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class ViewModelLazy<VM> implements Lazy<VM> {
    public final KClass<VM> viewModelClass;
    public final Function0<? extends ViewModelStore> storeProducer;
    public final Function0<? extends ViewModelProvider.Factory> factoryProducer;
    private VM cached;

    public ViewModelLazy(KClass<VM> viewModelClass, Function0<? extends ViewModelStore> storeProducer, Function0<? extends ViewModelProvider.Factory> factoryProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
    }

    @Override
    public VM getValue() {
        if (cached == null) {
            ViewModelStore store = storeProducer.invoke();
            Class<VM> javaClass = JvmClassMappingKt.getJavaClass(viewModelClass);
            // Keyed by getName, where the library uses the canonical name and rejects local or
            // anonymous classes.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + javaClass.getName();
            Object viewModel = store.viewModels.get(key);
            if (!javaClass.isInstance(viewModel)) {
                viewModel = factoryProducer.invoke().create(javaClass);
                store.viewModels.put(key, viewModel);
            }
            cached = javaClass.cast(viewModel);
        }
        return cached;
    }

    @Override
    public boolean isInitialized() {
        return cached != null;
    }
}
