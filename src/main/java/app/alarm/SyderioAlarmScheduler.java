/*
 * Schedules exact wake-up broadcasts to AlarmReceiver: a morning and a night alarm at times read
 * from the default shared preferences, and a weekly alarm for Friday at 8:00. The preferences
 * store each time as minutes since midnight. An alarm is identified by its action string plus its
 * request code, and cancelAlarm matches a pending alarm only when given the same pair used to set
 * it. scheduleAll sets the two daily alarms only while the notification preference is on (default
 * true), and it always sets the Friday alarm.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import app.syderio.ShareHelper;

import com.eldaren.syderio.receiver.AlarmReceiver;

import java.util.Calendar;

public final class SyderioAlarmScheduler {

    public final AlarmManager alarmManager;
    public final Context context;
    public final SharedPreferences preferences;

    public SyderioAlarmScheduler(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void scheduleMorningAlarm(int hour, int minute) {
        final var calendar = ShareHelper.getNextAlarmCalendar(hour, minute);

        var action = "morning-alarm-action";
        // Request code 59 with the morning action identifies this alarm, so cancelAlarm needs this
        // same pair to remove it.
        int id = 59;

        setAlarm(calendar, action, id);
    }

    public final void scheduleNightAlarm(int hour, int minute) {

        final var calendar = ShareHelper.getNextAlarmCalendar(hour, minute);

        var action = "night-alarm-action";
        // Request code 96 keeps the night alarm apart from the morning one (59) and the Friday one
        // (15).
        int id = 96;

        setAlarm(calendar, action, id);
    }

    public final void cancelAlarm(String action, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        alarmManager.cancel(pendingIntent);

    }

    public final void setAlarm(Calendar calendar, String action, int requestCode) {
        var intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(action);

        var pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        // api v.23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later, setExactAndAllowWhileIdle lets the one-shot alarm fire during
            // Doze; older versions fall back to setExact.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    public void scheduleAll() {

        if (preferences.getBoolean("syderio_notification_preference_key", true)) {
            // The defaults are 300 minutes (05:00) for morning and 1130 minutes (18:50) for night.
            int morningNotificationTime = preferences.getInt("syderio_morning_notification_time_preference_key", 5 * 60);
            int nightNotificationTime = preferences.getInt("syderio_night_notification_time_preference_key", 18 * 60 + 50);
            // Minutes split into hour and minute, e.g. 1130/60 = 18 and 1130%60 = 50.
            int mh = morningNotificationTime/60;
            int mm = morningNotificationTime%60;
            int nh = nightNotificationTime/60;
            int nm = nightNotificationTime%60;
            scheduleMorningAlarm(mh, mm);
            scheduleNightAlarm(nh, nm);
        }
        // alkahf
        var intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("alkahf-alarm-action");
        var pendingIntent = PendingIntent.getBroadcast(context, 15, intent, 0);
        Calendar cal = Calendar.getInstance();
        final int friday = Calendar.FRIDAY;
        // On any day other than Friday, move forward to the coming Friday: with Sunday=1 and
        // Friday=6, Saturday (7) gives (13-7)%7 = 6 days, Sunday gives 12%7 = 5, and Thursday (5)
        // gives 8%7 = 1.
        if (cal.get(Calendar.DAY_OF_WEEK) != friday)
            cal.add(Calendar.DAY_OF_MONTH, (13 - cal.get(Calendar.DAY_OF_WEEK)) % 7);
        else if ((cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)) >= (8 * 60)) {
            // On a Friday at or past 8:00 (480 minutes), the first run is the next Friday; before
            // 8:00 today's date is kept.
            cal.add(Calendar.DAY_OF_MONTH, 7);
        }
        // The time is reset to exactly 08:00:00.000 only after the date shift, so the shift is
        // judged on the current time.
        cal.set(Calendar.HOUR_OF_DAY, 8);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Repeats every seven days from the computed Friday, under request code 15.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY * 7, pendingIntent);

    }
}
