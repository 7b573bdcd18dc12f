/*
 * Forwards each click to ShareHelper.share with the stored MainActivity; the clicked view is not
 * used.
 */
package app.main.listeners;

import android.view.View;

import app.syderio.ShareHelper;
import com.eldaren.syderio.ui.main.MainActivity;

public class ShareDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ShareDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ShareHelper.share(activity);
    }

}
