// Stand-in for androidx.activity.ComponentActivity: an Activity with a lifecycle, a view-model store, a fragment manager and a back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    public final Lifecycle lifecycle = new Lifecycle();
    public final ViewModelStore viewModelStore = new ViewModelStore();
    /**
     * In the library a ComponentActivity holds no fragment manager; FragmentActivity does. Here
     * every ComponentActivity gets one.
     */
    public final FragmentManager fragments = new FragmentManager(this);
    private final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher();

    /** Back press: pops the fragment back stack, else does the framework's own back. */
    public final class OnBackPressedDispatcher {
        /**
         * Unlike the library's dispatcher, this one takes no registered callbacks; it consults the
         * fragment back stack directly.
         */
        public void onBackPressed() {
            if (!fragments.popBackStack()) ComponentActivity.super.onBackPressed();
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return mOnBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.STARTED);
        fragments.moveTo(FragmentManager.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(Lifecycle.RESUMED);
        fragments.moveTo(FragmentManager.RESUMED);
    }

    @Override
    protected void onPause() {
        fragments.moveTo(FragmentManager.STARTED);
        lifecycle.moveTo(Lifecycle.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.moveTo(FragmentManager.ACTIVITY_CREATED);
        lifecycle.moveTo(Lifecycle.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.moveTo(FragmentManager.INITIALIZING);
        lifecycle.moveTo(Lifecycle.DESTROYED);
        if (!isChangingConfigurations()) viewModelStore.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragments back; their views go in once its content is set.
        if (savedInstanceState != null) {
            try {
                fragments.restore(savedInstanceState);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        fragments.moveTo(FragmentManager.CREATED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
    }
}
