package com.eldaren.syderio.ui.quran.fragments;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies a ViewModelStore. Case 0 uses the ComponentActivity's store. Case 1 uses the store of
 * whatever owner captured yields.
 */
public final class ViewModelStoreProvider
        extends Lambda<ViewModelStore>
        implements Function0<ViewModelStore> {
    public final int kind;
    public final Object captured;

    @Override
    public final ViewModelStore invoke() {
        switch (kind) {
            case 0: {
                Fragment fragment = (Fragment)captured;
                ComponentActivity activity = fragment.requireActivity();
                ViewModelStore store = activity.getViewModelStore();
                return store;
            }
            case 1: {
                // captured must be a Function0 that returns a ViewModelStoreOwner, such as
                // FragmentProvider.
                ViewModelStoreOwner owner = (ViewModelStoreOwner)((Function0) captured).invoke();
                ViewModelStore store = owner.getViewModelStore();
                return store;
            }
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }

    }

    public ViewModelStoreProvider(int kind, Object captured) {
        super(0);
        this.kind = kind;
        this.captured = captured;
    }
}
