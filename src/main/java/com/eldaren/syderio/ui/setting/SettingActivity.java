/*
 * Hosts the settings screen: the activity sets up a toolbar with an up button, slides in from the
 * bottom on Lollipop and later, and places a preference fragment in its content container. The
 * fragment loads the preference XML and wires listeners so that toggling notifications schedules
 * or cancels the morning and night alarms, changing either time reschedules that alarm, and the
 * share entry opens a share action. Times are handled as minutes since midnight and split into
 * hour and minute before scheduling.
 */
package com.eldaren.syderio.ui.setting;

import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.syderio.ShareHelper;
import app.alarm.SyderioAlarmScheduler;

import com.eldaren.syderio.R;
import com.eldaren.syderio.ui.setting.component.TimeDialogPreference;

public class SettingActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_title);
        // Makes the toolbar the action bar, which the next call needs for getSupportActionBar to
        // return it.
        getDelegate().setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Uses the framework fragment manager because SettingsFragment extends the framework
        // PreferenceFragment; replace swaps out whatever fragment the container already holds.
        getFragmentManager().beginTransaction().replace(R.id.content_fragment, new SettingsFragment()).commit();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setAllowEnterTransitionOverlap(true);
            // A 500 ms slide from the bottom edge, allowed to start while the previous window's
            // exit transition still runs.
            Slide slide = new Slide();
            slide.setDuration(500);
            slide.setSlideEdge(Gravity.BOTTOM);
            getWindow().setEnterTransition(slide);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Plays the window's return transition before the activity finishes.
            finishAfterTransition();
        } else {
            finish();
        }

        // Returning true reports the up navigation as handled.
        return true;
    }

    public static class SettingsFragment extends PreferenceFragment {
        public SwitchPreference notificationPreference;
        public TimeDialogPreference morningPreference;
        public TimeDialogPreference nightPreference;
        public Preference sharePreference;
        /**
         * Built from the application context; its preferences supply the stored times, and it
         * schedules and cancels both alarms.
         */
        public SyderioAlarmScheduler notificationScheduler;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference_main);
            notificationScheduler = new SyderioAlarmScheduler(getActivity().getApplicationContext());

            // The two time keys below are the same strings the switch listener reads from
            // notificationScheduler.preferences.
            notificationPreference = (SwitchPreference) findPreference("syderio_notification_preference_key");
            morningPreference = (TimeDialogPreference) findPreference("syderio_morning_notification_time_preference_key");
            nightPreference = (TimeDialogPreference) findPreference("syderio_night_notification_time_preference_key");
            sharePreference = findPreference("share_app_preference_key");

            notificationPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is the new switch value. Returning true lets the change be kept.
                    if ((Boolean) newValue) {
                        morningPreference.setEnabled(true);
                        nightPreference.setEnabled(true);
                        // stored times are minutes of the day
                        int morningTime = notificationScheduler.preferences.getInt("syderio_morning_notification_time_preference_key", 300);
                        int nightTime = notificationScheduler.preferences.getInt("syderio_night_notification_time_preference_key", 1130);
                        int morningHour = morningTime / 60;
                        int morningMinute = morningTime % 60;
                        int nightHour = nightTime / 60;
                        int nightMinute = nightTime % 60;
                        // Each time the switch turns on, both alarms are scheduled again from the
                        // stored times.
                        notificationScheduler.scheduleMorningAlarm(morningHour, morningMinute);
                        notificationScheduler.scheduleNightAlarm(nightHour, nightMinute);
                    } else {
                        morningPreference.setEnabled(false);
                        nightPreference.setEnabled(false);
                        // Each alarm is cancelled with its own action string and number.
                        notificationScheduler.cancelAlarm("morning-alarm-action", 59);
                        notificationScheduler.cancelAlarm("night-alarm-action", 96);
                    }
                    return true;
                }
            });

            morningPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // newValue is the new time, which is stored only after this listener returns.
                    int morningTime = (Integer) newValue;
                    // Example: 450 splits into hour 7 and minute 30.
                    notificationScheduler.scheduleMorningAlarm(morningTime / 60, morningTime % 60);
                    return true;
                }
            });

            nightPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Same as the morning listener: the time comes from newValue.
                    int nightTime = (Integer) newValue;
                    notificationScheduler.scheduleNightAlarm(nightTime / 60, nightTime % 60);
                    return true;
                }
            });

            sharePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Passes the hosting activity to the share helper; returning true marks the
                    // click as handled.
                    ShareHelper.share(getActivity());
                    return true;
                }
            });
        }
    }
}
