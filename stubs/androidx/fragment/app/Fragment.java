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
    public Bundle mArguments;
    /** Set by an override that reached its end, as the super calls of the library do. */
    public boolean mCalled;
    public ComponentActivity activity;
    public int containerId;
    public ViewGroup container;
    public String tag;
    public View view;
    public int state = FragmentManager.INITIALIZING;
    public Lifecycle viewLifecycle;
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public void setArguments(Bundle arguments) {
        mArguments = arguments;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** Create. */
    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    /** Resume. */
    public void onResume() {
        mCalled = true;
    }

    /** Pause. */
    public void onPause() {
        mCalled = true;
    }

    /** View destroyed. */
    public void onDestroyView() {
        mCalled = true;
    }

    /** Destroyed. */
    public void onDestroy() {
        mCalled = true;
    }

    public Context getContext() {
        return activity;
    }

    /**
     * requireContext and requireActivity return the activity even when it is null. The library
     * throws IllegalStateException for a fragment that is not attached.
     */
    public final Context requireContext() {
        return activity;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final ComponentActivity requireActivity() {
        return activity;
    }

    public final Resources getResources() {
        return activity.getResources();
    }

    /** The lifecycle owner of the fragment's view. */
    public LifecycleOwner getViewLifecycleOwner() {
        // Wraps whatever viewLifecycle holds, which is null before the first view. The library's
        // getViewLifecycleOwner throws when the fragment has no view.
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
                    // Saved state is never passed: onCreate, onCreateView and onActivityCreated
                    // always get null. The library hands a recreated fragment its saved Bundle.
                    onCreate(null);
                    break;
                case FragmentManager.ACTIVITY_CREATED:
                    viewLifecycle = new Lifecycle();
                    if (container == null) container = activity.findViewById(containerId);
                    view = onCreateView(LayoutInflater.from(activity), container, null);
                    if (view != null && container != null) container.addView(view);
                    onActivityCreated(null);
                    break;
                case FragmentManager.STARTED:
                    viewLifecycle.moveTo(Lifecycle.STARTED);
                    break;
                default:
                    viewLifecycle.moveTo(Lifecycle.RESUMED);
                    onResume();
            }
        }
        while (state > target) {
            switch (state--) {
                case FragmentManager.RESUMED:
                    onPause();
                    viewLifecycle.moveTo(Lifecycle.STARTED);
                    break;
                case FragmentManager.STARTED:
                    viewLifecycle.moveTo(Lifecycle.CREATED);
                    break;
                case FragmentManager.ACTIVITY_CREATED:
                    viewLifecycle.moveTo(Lifecycle.DESTROYED);
                    if (view != null && container != null) container.removeView(view);
                    onDestroyView();
                    view = null;
                    break;
                default:
                    onDestroy();
                    if (!kept) viewModelStore.clear();
            }
        }
    }
}
