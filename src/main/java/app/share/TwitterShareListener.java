/*
 * Restricts the share intent to one app package and starts it, then dismisses the dialog. A
 * missing handler raises ActivityNotFoundException, which shows a short toast and leaves the
 * dialog open for another choice.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class TwitterShareListener implements View.OnClickListener {

    public final Intent shareIntent;
    public final Context context;
    public final AlertDialog dialog;


    public TwitterShareListener(Intent shareIntent, Context context, AlertDialog dialog) {
        this.shareIntent = shareIntent;
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // setPackage modifies the passed intent in place.
        shareIntent.setPackage("com.twitter.android");
        try {
            context.startActivity(shareIntent);
            // Skipped when the launch throws, so the user stays on the dialog.
            dialog.dismiss();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "تويتر غير مثبت",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
