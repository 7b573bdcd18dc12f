package app.main.listeners;

import android.view.View;

import com.eldaren.syderio.ui.main.MainActivity;

/**
 * Starts the night syderio through MainActivity's static helper; the clicked view is ignored.
 */
public class NightGroupClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NightGroupClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.startNightSyderio(activity);
    }
}
