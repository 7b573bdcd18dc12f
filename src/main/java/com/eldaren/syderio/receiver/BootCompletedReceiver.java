/*
 * Re-creates the app's alarms through the alarm scheduler on each broadcast this receiver gets,
 * since AlarmManager alarms are cleared when the device restarts.
 */
package com.eldaren.syderio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.alarm.SyderioAlarmScheduler;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        final Context app_context = context.getApplicationContext();

        SyderioAlarmScheduler alarmScheduler = new SyderioAlarmScheduler(app_context);
        alarmScheduler.scheduleAll();
    }
}
