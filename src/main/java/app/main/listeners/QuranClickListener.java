/*
 * Opens QuranActivity with an explicit intent built from the stored MainActivity on each click. No
 * extras are added, and the clicked view is not used.
 */
package app.main.listeners;

import android.content.Intent;
import android.view.View;

import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.quran.QuranActivity;

public class QuranClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public QuranClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, QuranActivity.class));
    }
}
