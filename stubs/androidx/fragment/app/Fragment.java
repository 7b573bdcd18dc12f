// Stand-in for androidx.fragment.app.Fragment: arguments, view, view lifecycle and store, moved through its states by FragmentManager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements ViewModelStoreOwner {
    /** The arguments. */
    public Bundle i_3;
    /** Set by an override that reached its end, as the super calls of the library do. */
    public boolean F;
    public ComponentActivity activity;
    public int containerId;
    public ViewGroup container;
    public String tag;
    public View view;
    public int state = FragmentManager.INITIALIZING;
    public Lifecycle viewLifecycle;
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public void p0(Bundle arguments) {
        i_3 = arguments;
    }

    public final Bundle getArguments() {
        return i_3;
    }

    /** Create. */
    public void K(Bundle savedInstanceState) {
        F = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Activity created: runs onActivityCreated. */
    public void E(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        F = true;
    }

    /** Resume. */
    public void a0() {
        F = true;
    }

    /** Pause. */
    public void W() {
        F = true;
    }

    /** View destroyed. */
    public void P() {
        F = true;
    }

    /** Destroyed. */
    public void O() {
        F = true;
    }

    public Context k() {
        return activity;
    }

    public Context k0() {
        return activity;
    }

    public Activity h() {
        return activity;
    }

    public ComponentActivity j0() {
        return activity;
    }

    public Resources t() {
        return activity.getResources();
    }

    /** The lifecycle owner of the fragment's view. */
    public LifecycleOwner z() {
        Lifecycle lifecycle = viewLifecycle;
        return () -> lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** Moves one step at a time to the target state; kept is false when the fragment leaves for good. */
    public void moveTo(int target, boolean kept) {
        while (state < target) {
            switch (++state) {
                case FragmentManager.CREATED:
                    K(null);
                    break;
                case FragmentManager.ACTIVITY_CREATED:
                    viewLifecycle = new Lifecycle();
                    if (container == null) container = activity.findViewById(containerId);
                    view = onCreateView(LayoutInflater.from(activity), container, null);
                    if (view != null && container != null) container.addView(view);
                    E(null);
                    break;
                case FragmentManager.STARTED:
                    viewLifecycle.moveTo(Lifecycle.STARTED);
                    break;
                default:
                    viewLifecycle.moveTo(Lifecycle.RESUMED);
                    a0();
            }
        }
        while (state > target) {
            switch (state--) {
                case FragmentManager.RESUMED:
                    W();
                    viewLifecycle.moveTo(Lifecycle.STARTED);
                    break;
                case FragmentManager.STARTED:
                    viewLifecycle.moveTo(Lifecycle.CREATED);
                    break;
                case FragmentManager.ACTIVITY_CREATED:
                    viewLifecycle.moveTo(Lifecycle.DESTROYED);
                    if (view != null && container != null) container.removeView(view);
                    P();
                    view = null;
                    break;
                default:
                    O();
                    if (!kept) viewModelStore.clear();
            }
        }
    }
}
