package app.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import f.b.c.g_2;

public final class MessengerShareListener implements View.OnClickListener {

    public final Intent shareIntent;
    public final Context context;
    public final g_2 dialog;


    public MessengerShareListener(Intent shareIntent, Context context, g_2 dialog) {
        this.shareIntent = shareIntent;
        this.context = context;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // setPackage changes shareIntent itself, so this package remains on it afterwards. If the
        // app is missing, only a toast shows and the dialog stays open.
        shareIntent.setPackage("com.facebook.orca");
        try {
            context.startActivity(shareIntent);
            dialog.dismiss();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "الماسنجر غير مثبت",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
