package com.eldaren.syderio.ui.quran;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import i.n.a.a;
import i.n.b.f_2;
import i.n.b.g_2;

// Supplies the activity's view model store to the view model delegate.
public final class ActivityViewModelStoreProvider extends g_2 implements a<ViewModelStore> {
	public final ComponentActivity activity;


	/**
	 * The view model is kept in this activity's store, so it is reused for as long as that store
	 * keeps it.
	 */
	@Override
	public ViewModelStore a() {
		ViewModelStore store = this.activity.getViewModelStore();
		f_2.b(store, "viewModelStore");
		return store;
	}

	public ActivityViewModelStoreProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}
}
