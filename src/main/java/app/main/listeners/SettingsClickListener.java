/*
 * Opens SettingActivity from the stored MainActivity. On API 21 and later it uses a slide scene
 * transition set on the caller's window; older versions get a plain start.
 */
package app.main.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.setting.SettingActivity;

public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SettingActivity.class);
        // Scene transitions and the Slide class exist only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
            // With overlap off, the reenter slide waits for the returning activity's transition to
            // finish instead of running alongside it.
            activity.getWindow().setAllowReturnTransitionOverlap(false);
            Slide lollipopTransition = new Slide();
            lollipopTransition.setSlideEdge(Gravity.TOP);
            // One Slide from the top edge serves as the exit when Settings opens and as the
            // reenter on return.
            activity.getWindow().setExitTransition(lollipopTransition);
            activity.getWindow().setReenterTransition(lollipopTransition);

            // The window transitions are set before this call so that the bundle's scene
            // transition uses them.
            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
