package ui.syderio.listener;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.eldaren.syderio.ui.syderio.SyderioActivity;

/**
 * Fades the header container out once the app bar is scrolled up
 * far enough, and fades it back in when the app bar is expanded again.
 */
public class SyderioAppBarListener implements AppBarLayout.OnOffsetChangedListener {
    public final SyderioActivity activity;

    public SyderioAppBarListener(SyderioActivity activity) {
        this.activity = activity;
    }

    /**
     * Example: with a scroll range of 400 px, an offset of -120 gives 0.3, so the header fades
     * out. The appBarExpanded flag makes each fade run only once each time the 30% line is
     * crossed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only treat the app bar as collapsed once it has scrolled
        // at least 30% of its total scroll range.
        if((float)Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() >= 0.3f) {
            // If the appbar is expanded (big title)
            // we fade out the headerContainer as we scroll up
            if(activity.appBarExpanded) {
                SyderioActivity.fadeView(activity.headerContainer, 200, View.INVISIBLE);
                activity.appBarExpanded = false;
            }
        }
        else if(!activity.appBarExpanded) {
            // The appbar is expanded again, so we fade in the header container that we hid earlier
            SyderioActivity.fadeView(activity.headerContainer, 200, View.VISIBLE);
            activity.appBarExpanded = true;
        }
    }
}
