package com.eldaren.syderio.ui.quran.fragments;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a ViewModelStore. Case 0 uses the ComponentActivity's store. Case 1 uses the store of
 * whatever owner inst yields.
 */
public final class ViewModelStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final int i;
    public final Object inst;

    @Override
    public final ViewModelStore invoke() {
        switch (i) {
            case 0: {
                Fragment fragment = (Fragment)inst;
                ComponentActivity activity = fragment.requireActivity();
                ViewModelStore store = activity.getViewModelStore();
                return store;
            }
            case 1: {
                // inst must be a Function0 that returns a ViewModelStoreOwner, such as
                // FragmentProvider.
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Function0) inst).invoke();
                ViewModelStore store = owner.getViewModelStore();
                return store;
            }
            default:
                // Any other i throws a NullPointerException.
                throw null;
        }

    }

    public ViewModelStoreProvider(int i, Object obj) {
        super(0);
        this.i = i;
        this.inst = obj;
    }
}
