/*
 * Clears any package on the share intent and opens the system chooser for it, then dismisses the
 * dialog. Unlike the per-app listeners, it does not catch ActivityNotFoundException.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class GenericShareListener implements View.OnClickListener {

    public final Intent shareIntent;
    public final Context context;
    public final AlertDialog dialog;


    public GenericShareListener(Intent shareIntent, Context context, AlertDialog dialog) {
        this.shareIntent = shareIntent;
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // A null package lets the chooser list every app that handles the intent instead of a
        // single package.
        shareIntent.setPackage(null);
        context.startActivity(Intent.createChooser(shareIntent, "مشاركة تطبيق اذكاء الصباح والمساء"));
        this.dialog.dismiss();
    }
}
