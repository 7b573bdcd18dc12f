/*
 * Kotlin Function0 lambda that returns the held activity's ViewModelStore each time it is invoked,
 * and throws if the store is null.
 */
package com.eldaren.syderio.ui.quran;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store to the view model delegate.
public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	public final ComponentActivity activity;


	@Override
	public ViewModelStore invoke() {
		ViewModelStore store = this.activity.getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
		return store;
	}

	public ActivityViewModelStoreProvider(ComponentActivity activity) {
		// Arity 0 matches Function0's invoke, which takes no arguments.
		super(0);
		this.activity = activity;
	}
}
