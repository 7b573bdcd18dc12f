/*
 * Handles morning, night and Friday reminder broadcasts. The intent action decides which time
 * window is checked, and the matching notification is shown only if the current time falls inside
 * it. Then, when reminders are enabled, the next morning or night alarm is set with an intent that
 * carries the same action. Morning and night times are stored in default shared preferences as one
 * minute count, split into hour and minute. The window check and the rescheduling therefore must
 * read the same keys and defaults. Only the morning and night actions are rescheduled here, and an
 * unrecognised action shows nothing and schedules nothing.
 */
package com.eldaren.syderio.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import app.syderio.ShareHelper;

import com.eldaren.syderio.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final int sdk_version = Build.VERSION.SDK_INT;
        final String intent_action = intent.getAction();
        final Context app_context = context.getApplicationContext();
        final AlarmManager alarmManager = (AlarmManager) app_context.getSystemService(Context.ALARM_SERVICE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app_context);

        //checkTimeZone is boolean flag used to check if
        //1-Morning notification time is accepted to show it
        //2-Night notification time is accepted to show it
        //3-Alkahf Friday notification time is accepted to show it
        boolean checkTimeZone = false;

        // The stored value counts minutes after midnight and defaults to 300, which division and
        // remainder turn into 5:00 (300 / 60 = 5, 300 % 60 = 0).
        if (intent_action.equals("morning-alarm-action")){
            final String notification_time_preference_key
                    = "syderio_morning_notification_time_preference_key";
            final int default_time_offset = 300;
            // These are 3600000 and 7200000, one and two hours if read as milliseconds; how they
            // bound the window is decided inside isWithinTimeWindow.
            final int time_zone_offset = 3600000;
            final int lead_time = 7200000;

            // If the key was never saved, the default is used, so a fresh install is checked
            // against 5:00.
            int notification_time_offset
                    = preferences.getInt(notification_time_preference_key, default_time_offset);

            //set the check here
            checkTimeZone = ShareHelper.isWithinTimeWindow(
                    notification_time_offset / 60,
                    notification_time_offset % 60,
                    time_zone_offset,
                    lead_time);
        }
        else if (intent_action.equals("night-alarm-action")){
            final String notification_time_preference_key
                    = "syderio_night_notification_time_preference_key";
            // Same scheme as the morning branch: the default 1130 splits into 18:50 (1130 / 60 =
            // 18, 1130 % 60 = 50).
            final int default_time_offset = 1130;
            final int time_zone_offset = 3600000;
            final int lead_time = 7200000;

            int notification_time_offset
                    = preferences.getInt(notification_time_preference_key, default_time_offset);

            //set the check here
            checkTimeZone = ShareHelper.isWithinTimeWindow(
                    notification_time_offset / 60,
                    notification_time_offset % 60,
                    time_zone_offset,
                    lead_time);
        }
        else if (intent_action.equals("alkahf-alarm-action")){
            //The alert is shown on Friday only, from a lead limit before
            //   until a trail limit after 8:00 of that day.
            final long lead_time_limit_before = 2 * 60 * 60 * 1000; //2 hours into milliseconds
            // With the anchor at 8:00 this gives a Friday window from 6:00 (8 - 2) to 21:00 (8 +
            // 13), both ends inclusive.
            final long trail_time_limit_after = 13 * 60 * 60 * 1000; //13 hours into milliseconds

            Calendar noon_calendar = ShareHelper.getCalendarForToday(8, 0);
            // The weekday is taken from the anchor calendar, so on any other day the flag stays
            // false and nothing is shown.
            if (noon_calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                //set the check here if the time is ok
                long noon_millis = noon_calendar.getTimeInMillis();
                long current_time_millis = System.currentTimeMillis();
                // Example: at 5:59 on a Friday the first comparison fails, while at exactly 21:00
                // both hold and the alert is allowed.
                if ((current_time_millis >= (noon_millis - lead_time_limit_before))
                        && (current_time_millis <= (noon_millis + trail_time_limit_after)))
                    checkTimeZone = true;
            }
        }

        // The action is tested again because the checks above only set a flag; each action then
        // supplies its own channel, icon, texts and notification id.
        if (checkTimeZone) {
            if (intent_action.equals("alkahf-alarm-action")) {
                // Friday alerts use the general channel, while morning and night share the
                // reminder channel id and channel name.
                final String notificationChannelId = "com.example.syderio.general";
                final String notification_channel_name
                        = app_context.getString(R.string.syderio_general_notification_channel);
                final int small_icon_resource_id = R.drawable.ic_notification_alkahf_icon;
                final String notification_text_title
                        = app_context.getString(R.string.alkahf_notification_content_title);
                final String notification_text_body
                        = app_context.getString(R.string.alkahf_notification_content_text);

                // Each reminder kind passes a different fixed id to showNotification: 281739 here,
                // 391728 for morning and 172839 for night.
                ShareHelper.showNotification(
                        app_context,
                        281739,
                        notificationChannelId,
                        notification_channel_name,
                        small_icon_resource_id,
                        notification_text_title,
                        notification_text_body);
            }
            else if (intent_action.equals("morning-alarm-action")) {
                final int small_icon_resource_id = R.drawable.ic_notification_syderio_morning_icon;
                final String notification_channel_name
                        = app_context.getString(R.string.syderio_reminder_notification_channel);
                final String notification_text_title
                        = app_context.getString(R.string.syderio_morning_notification_content_title);
                final String notification_text_body
                        = app_context.getString(R.string.syderio_morning_notification_content_text);

                ShareHelper.showNotification(
                        app_context,
                        391728,
                        "com.example.syderio.reminder",
                        notification_channel_name,
                        small_icon_resource_id,
                        notification_text_title,
                        notification_text_body);
            }
            else if (intent_action.equals("night-alarm-action")) {
                final int small_icon_resource_id
                        = R.drawable.ic_notification_syderio_night_icon;
                final String notification_channel_name
                        = app_context.getString(R.string.syderio_reminder_notification_channel);
                final String notification_text_title
                        = app_context.getString(R.string.syderio_night_notification_content_title);
                final String notification_text_body
                        = app_context.getString(R.string.syderio_night_notification_content_text);

                ShareHelper.showNotification(
                        app_context,
                        172839,
                        "com.example.syderio.reminder",
                        notification_channel_name,
                        small_icon_resource_id,
                        notification_text_title,
                        notification_text_body);
            }
        }

        //---------------------------------------------------------------------------------------
        //Schedule the next Morning,Night alarms
        //---------------------------------------------------------------------------------------
        boolean syderio_reminder_notification_enabled
                = preferences.getBoolean("syderio_notification_preference_key", true);

        // Rescheduling runs whether or not a notification was shown, so an alarm that fires
        // outside its window still sets up the next one. With this preference off (it defaults to
        // on), the chain stops here.
        if (syderio_reminder_notification_enabled) {
            if (intent_action.equals("morning-alarm-action")) {
                // Key and default must match those in the window check above; otherwise the next
                // alarm is set for a time other than the one checked.
                int notification_offset = preferences.getInt(
                        "syderio_morning_notification_time_preference_key",
                        300);
                // getNextAlarmCalendar picks the next occurrence of the stored hour and minute,
                // and the alarm fires at that calendar's epoch milliseconds.
                Calendar calendar = ShareHelper.getNextAlarmCalendar(
                        notification_offset / 60,
                        notification_offset % 60);
                Intent intent_morning = new Intent(app_context, AlarmReceiver.class);
                intent_morning.setAction("morning-alarm-action");
                // Request code 59 plus this action gives an equal PendingIntent each time, so
                // AlarmManager replaces a pending morning alarm instead of adding a second one.
                PendingIntent morning_pendingIntent
                        = PendingIntent.getBroadcast(app_context,
                        59, intent_morning, 0);
                // From API 23 setExactAndAllowWhileIdle lets the alarm fire during Doze idle;
                // older versions use setExact.
                if (sdk_version >= Build.VERSION_CODES.M)
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            morning_pendingIntent);
                else
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            morning_pendingIntent);
            }
            else if (intent_action.equals("night-alarm-action")) {
                int notification_offset = preferences.getInt(
                        "syderio_night_notification_time_preference_key",
                        1130);
                Calendar calendar = ShareHelper.getNextAlarmCalendar(
                        notification_offset / 60,
                        notification_offset % 60);
                Intent intent_night = new Intent(app_context, AlarmReceiver.class);
                intent_night.setAction("night-alarm-action");
                // Request code 96 keeps the night PendingIntent separate from the morning one.
                PendingIntent night_pendingIntent
                        = PendingIntent.getBroadcast(app_context,
                        96, intent_night, 0);
                if (sdk_version >= Build.VERSION_CODES.M)
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            night_pendingIntent);
                else
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            night_pendingIntent);
            }
        }
    }
}
