package app.syderio;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import app.share.FacebookShareListener;
import app.share.GenericShareListener;
import app.share.MessengerShareListener;
import app.share.TwitterShareListener;
import app.share.WhatsAppShareListener;

import com.eldaren.syderio.R;

import java.util.Calendar;

public final class ShareHelper {

    /**
     * Opens the dialog that shares the app, with one control for each target app and one for the
     * chooser. All five share the same intent.
     */
    public static void share(Activity activity) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        AlertDialog dialog = new AlertDialog(activity);
        dialog.setTitle(R.string.share_title);
        dialog.setContentView(R.layout.dialog_share);
        dialog.findViewById(R.id.share_facebook_button).setOnClickListener(new FacebookShareListener(shareIntent, activity, dialog));
        dialog.findViewById(R.id.share_messenger_button).setOnClickListener(new MessengerShareListener(shareIntent, activity, dialog));
        dialog.findViewById(R.id.share_twitter_button).setOnClickListener(new TwitterShareListener(shareIntent, activity, dialog));
        dialog.findViewById(R.id.share_whatsapp_button).setOnClickListener(new WhatsAppShareListener(shareIntent, activity, dialog));
        dialog.findViewById(R.id.share_other_button).setOnClickListener(new GenericShareListener(shareIntent, activity, dialog));
        dialog.show();
    }

    /**
     * The next moment at hour:minute: today while that time is still ahead, else tomorrow.
     */
    public static Calendar getNextAlarmCalendar(int hour, int minute) {
        Calendar calendar = getCalendarForToday(hour, minute);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    /**
     * Today at hour:minute, with seconds and milliseconds zeroed.
     */
    public static Calendar getCalendarForToday(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Whether now lies from leadMs before today's hour:minute to offsetMs after it, both ends
     * included.
     */
    public static boolean isWithinTimeWindow(int hour, int minute, long offsetMs, long leadMs) {
        long time = getCalendarForToday(hour, minute).getTimeInMillis();
        long now = System.currentTimeMillis();
        return now >= time - leadMs && now <= time + offsetMs;
    }

    /**
     * Posts a notification, creating its channel first where channels exist (API 26).
     */
    public static void showNotification(Context context, int id, String channelId, String channelName,
                                        int smallIcon, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channelId);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(smallIcon).setContentTitle(title).setContentText(text).setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
