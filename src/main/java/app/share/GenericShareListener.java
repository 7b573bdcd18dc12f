package app.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import f.b.c.g_2;

public final class GenericShareListener implements View.OnClickListener {

    public final Intent shareIntent;
    public final Context context;
    public final g_2 dialog;


    public GenericShareListener(Intent shareIntent, Context context, g_2 dialog) {
        this.shareIntent = shareIntent;
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Clears any package left on shareIntent, so the chooser lists every matching app. The
        // dialog is dismissed right after the chooser starts.
        shareIntent.setPackage(null);
        context.startActivity(Intent.createChooser(shareIntent, "مشاركة تطبيق اذكاء الصباح والمساء"));
        this.dialog.dismiss();
    }
}
