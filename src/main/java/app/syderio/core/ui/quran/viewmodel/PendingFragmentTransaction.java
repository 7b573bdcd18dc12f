package app.syderio.core.ui.quran.viewmodel;

import androidx.fragment.app.Fragment;

/**
 * A fragment waiting to be shown, with whether it goes on the back stack and its tag.
 */
public final class PendingFragmentTransaction {
    public final Fragment fragment;
    public final boolean addToBackStack;
    public final String tag;

    public PendingFragmentTransaction(Fragment fragment, boolean addToBackStack, String tag) {
        this.fragment = fragment;
        this.addToBackStack = addToBackStack;
        this.tag = tag;
    }
}
