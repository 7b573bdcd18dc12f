package app.main.listeners;

import android.view.View;

import com.eldaren.syderio.ui.main.MainActivity;

/**
 * Starts the morning syderio through MainActivity's static helper; the clicked view is ignored.
 */
public class MorningButtonClickListener implements View.OnClickListener{
    public final MainActivity activity;

    public MorningButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }
        @Override
        public void onClick(View v) {
            MainActivity.startMorningSyderio(activity);
        }
    }
