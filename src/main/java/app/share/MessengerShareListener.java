/*
 * Sends the share intent to one messaging app package and closes the dialog once it starts. When
 * that package has no matching activity, ActivityNotFoundException is caught, a short toast is
 * shown and the dialog remains.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class MessengerShareListener implements View.OnClickListener {

    public final Intent shareIntent;
    public final Context context;
    public final AlertDialog dialog;


    public MessengerShareListener(Intent shareIntent, Context context, AlertDialog dialog) {
        this.shareIntent = shareIntent;
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The package is written into the passed intent itself, not into a copy.
        shareIntent.setPackage("com.facebook.orca");
        try {
            context.startActivity(shareIntent);
            // Runs only if startActivity returned normally.
            dialog.dismiss();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "الماسنجر غير مثبت",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
