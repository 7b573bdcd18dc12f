/*
 * Wraps one fragment as a no-argument Kotlin function whose invoke returns it, so
 * ViewModelStoreProvider can use that fragment as its ViewModelStoreOwner.
 */
package com.eldaren.syderio.ui.quran.fragments;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider
        extends Lambda<Fragment>
        implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
