// Stand-in for androidx.lifecycle.ViewModelLazy: gets or creates a view model in a store.
package androidx.lifecycle;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ViewModelLazy<VM> implements i.b<VM> {
    public final KClass<VM> viewModelClass;
    public final i.n.a.a storeProducer;
    public final i.n.a.a factoryProducer;
    private VM cached;

    public ViewModelLazy(KClass<VM> viewModelClass, i.n.a.a storeProducer, i.n.a.a factoryProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
    }

    @Override
    public VM getValue() {
        if (cached == null) {
            ViewModelStore store = (ViewModelStore) storeProducer.a();
            Class<VM> javaClass = JvmClassMappingKt.getJavaClass(viewModelClass);
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + javaClass.getName();
            Object viewModel = store.viewModels.get(key);
            if (!javaClass.isInstance(viewModel)) {
                viewModel = ((ViewModelProvider.Factory) factoryProducer.a()).create(javaClass);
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
