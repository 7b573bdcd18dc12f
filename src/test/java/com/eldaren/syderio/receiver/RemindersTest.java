/*
 * Tests the reminder flow through the app's own classes under Robolectric: the settings screen
 * with its switch and time preferences, the scheduler that books alarms, the alarm receiver that
 * posts notifications and rebooks, and the boot receiver. Each test hosts the app through
 * AppStart.host and fixes what the local clock reads by swapping the default time zone. It finds
 * booked alarms in the shadow AlarmManager by the action of each alarm's saved intent. The zone
 * read when the test object is built is put back after every test, so a shifted zone never reaches
 * the next one.
 */
package com.eldaren.syderio.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;

import app.alarm.SyderioAlarmScheduler;
import app.syderio.ShareHelper;

import com.eldaren.syderio.AppStart;
import com.eldaren.syderio.R;
import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.setting.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * One hour in milliseconds, used for the window widths and wait bounds below.
     */
    private static final long HOUR = 3600000L;
    /**
     * Read when the test object is created, before any localNow call, so restoreZone can put the
     * real zone back.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.host(app);
        alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
    }

    /** Makes the local clock read the given day of week and time, through the default time zone. */
    private static void localNow(int dayOfWeek, int hour, int minute) {
        // The system clock is left alone. The wanted local time is built in UTC on the first day
        // from today with that weekday, and its gap to the real now becomes the raw offset of a
        // fixed zone, so every default-zone read sees that time. Seconds and milliseconds stay as
        // they are in now.
        long now = System.currentTimeMillis();
        Calendar wanted = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        wanted.setTimeInMillis(now);
        while (wanted.get(Calendar.DAY_OF_WEEK) != dayOfWeek) wanted.add(Calendar.DAY_OF_MONTH, 1);
        wanted.set(Calendar.HOUR_OF_DAY, hour);
        wanted.set(Calendar.MINUTE, minute);
        // For example, at Wednesday 10:00 UTC, asking for Monday 12:00 walks five days ahead and
        // gives an offset of 5 days 2 hours. An earlier hour on today's own weekday gives a
        // negative offset.
        TimeZone.setDefault(new SimpleTimeZone((int) (wanted.getTimeInMillis() - now), "test"));
    }

    /**
     * Returns the first booked alarm whose PendingIntent was made from an intent with this action,
     * or null, which the tests read as not booked.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        return null;
    }

    private static Calendar local(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Earlier notifications are cleared so the first one listed after onReceive is the one this
     * alarm posted. Null means it posted none.
     */
    private Notification fire(String action) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        new AlarmReceiver().onReceive(app, new Intent(action));
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * Opens settings the way a user would, from the main screen's entry. Launching the main screen
     * can book reminders itself, so every booked alarm is cancelled before the test acts.
     */
    private SettingActivity.SettingsFragment openSettings() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.settings_group).performClick();
        SettingActivity settings = (SettingActivity) AppStart.launch(shadowOf(main).getNextStartedActivity());
        for (var alarm : shadowOf(alarms).getScheduledAlarms()) alarms.cancel(alarm.operation);
        return (SettingActivity.SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.content_fragment);
    }

    @Test
    public void settingsScreenShowsItsPreferencesAndUpClosesIt() throws Exception {
        SettingActivity.SettingsFragment fragment = openSettings();
        SettingActivity activity = (SettingActivity) fragment.getActivity();
        assertEquals(app.getString(R.string.settings_title), activity.getActionBar().getTitle().toString());
        // Summaries are built from the stored minutes, so these are the default times of 300 and
        // 1130 minutes.
        assertEquals("05:00", fragment.morningPreference.getSummary().toString());
        assertEquals("18:50", fragment.nightPreference.getSummary().toString());
        for (String key : new String[]{"syderio_item_text_diphthong_preference_key", "syderio_item_vibration_onclick_preference_key"}) {
            assertNotNull(fragment.findPreference(key));
        }
        // The click listener is called directly rather than through a tap on the row, and a dialog
        // is expected to open.
        fragment.sharePreference.getOnPreferenceClickListener().onPreferenceClick(fragment.sharePreference);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The Up button in the action bar finishes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationSwitchCancelsAndBooksBothReminders() throws Exception {
        // At Monday noon the 05:00 morning time has passed, so it is booked for Tuesday, while
        // 18:50 is still ahead today.
        localNow(Calendar.MONDAY, 12, 0);
        SettingActivity.SettingsFragment fragment = openSettings();
        // onClick is protected on TwoStatePreference, so reflection toggles the switch the way a
        // tap does, change listener included.
        Method click = TwoStatePreference.class.getDeclaredMethod("onClick");
        click.setAccessible(true);
        // All reminders are booked first so that switching off has alarms to cancel.
        new SyderioAlarmScheduler(app).scheduleAll();
        click.invoke(fragment.notificationPreference);
        assertFalse(fragment.notificationPreference.isChecked());
        assertFalse(fragment.morningPreference.isEnabled());
        // Switching off cancels the morning and night alarms and disables the time preferences,
        // but the alkahf alarm stays booked.
        assertNull(alarm("morning-alarm-action"));
        assertNull(alarm("night-alarm-action"));
        assertNotNull(alarm("alkahf-alarm-action"));

        // Switching on again re-enables the times and rebooks both from the stored defaults.
        click.invoke(fragment.notificationPreference);
        assertTrue(fragment.nightPreference.isEnabled());
        Calendar morning = local(alarm("morning-alarm-action").triggerAtTime);
        assertEquals(Calendar.TUESDAY, morning.get(Calendar.DAY_OF_WEEK));
        assertEquals(5, morning.get(Calendar.HOUR_OF_DAY));
        Calendar night = local(alarm("night-alarm-action").triggerAtTime);
        assertEquals(Calendar.MONDAY, night.get(Calendar.DAY_OF_WEEK));
        assertEquals(18 * 60 + 50, night.get(Calendar.HOUR_OF_DAY) * 60 + night.get(Calendar.MINUTE));
    }

    @Test
    public void aNewReminderTimeIsStoredThenBooked() throws Exception {
        localNow(Calendar.MONDAY, 12, 0);
        SettingActivity.SettingsFragment fragment = openSettings();
        // 13*60+15 is 795. It is persisted, shown as 13:15, and booked for the same Monday because
        // 13:15 is after noon, with no further call, so accepting the new time also books it.
        fragment.morningPreference.setTime(13 * 60 + 15);
        assertEquals(795, PreferenceManager.getDefaultSharedPreferences(app).getInt("syderio_morning_notification_time_preference_key", 0));
        assertEquals("13:15", fragment.morningPreference.getSummary().toString());
        Calendar morning = local(alarm("morning-alarm-action").triggerAtTime);
        assertEquals(Calendar.MONDAY, morning.get(Calendar.DAY_OF_WEEK));
        assertEquals(13 * 60 + 15, morning.get(Calendar.HOUR_OF_DAY) * 60 + morning.get(Calendar.MINUTE));
        fragment.nightPreference.setTime(20 * 60 + 30);
        Calendar night = local(alarm("night-alarm-action").triggerAtTime);
        assertEquals(20 * 60 + 30, night.get(Calendar.HOUR_OF_DAY) * 60 + night.get(Calendar.MINUTE));
    }

    @Test
    public void reminderShowsOnlyInItsWindowAndAlwaysBooksTheNext() {
        // At 05:30 the morning alarm is inside its window. A notification is posted on the
        // reminder channel, and the next alarm is booked for Tuesday 05:00 because today's 05:00
        // has passed.
        localNow(Calendar.MONDAY, 5, 30);
        Notification shown = fire("morning-alarm-action");
        assertNotNull(shown);
        assertEquals("com.example.syderio.reminder", shown.getChannelId());
        assertEquals(app.getString(R.string.syderio_morning_notification_content_title), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.ic_notification_syderio_morning_icon, shown.getSmallIcon().getResId());
        Calendar next = local(alarm("morning-alarm-action").triggerAtTime);
        assertEquals(Calendar.TUESDAY, next.get(Calendar.DAY_OF_WEEK));
        assertEquals(5, next.get(Calendar.HOUR_OF_DAY));

        localNow(Calendar.MONDAY, 12, 0);
        // With the switch off, firing the night alarm posts nothing and books no next alarm.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("syderio_notification_preference_key", false).commit();
        assertNull(fire("night-alarm-action"));
        assertNull(alarm("night-alarm-action"));
    }

    @Test
    public void reminderWindowRunsFromTheLeadBeforeToTheOffsetAfter() {
        // With these arguments the window runs from two hours before the given time to one hour
        // after it, judged against the noon clock. 13:59 and 11:01 fall inside, while 14:01 and
        // 10:59 fall just outside.
        localNow(Calendar.MONDAY, 12, 0);
        assertTrue(ShareHelper.isWithinTimeWindow(13, 59, HOUR, 2 * HOUR));
        assertFalse(ShareHelper.isWithinTimeWindow(14, 1, HOUR, 2 * HOUR));
        assertTrue(ShareHelper.isWithinTimeWindow(11, 1, HOUR, 2 * HOUR));
        assertFalse(ShareHelper.isWithinTimeWindow(10, 59, HOUR, 2 * HOUR));
        // A time already past today moves to tomorrow, and one still ahead stays today.
        Calendar passed = ShareHelper.getNextAlarmCalendar(11, 59);
        assertEquals(Calendar.TUESDAY, passed.get(Calendar.DAY_OF_WEEK));
        Calendar ahead = ShareHelper.getNextAlarmCalendar(12, 1);
        assertEquals(Calendar.MONDAY, ahead.get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void alkahfShowsOnFridayFromSixToTwentyOne() {
        // Thursday gives nothing, and Friday 05:50 is still too early. Friday 20:50 posts on the
        // general channel.
        localNow(Calendar.THURSDAY, 12, 0);
        assertNull(fire("alkahf-alarm-action"));
        localNow(Calendar.FRIDAY, 5, 50);
        assertNull(fire("alkahf-alarm-action"));
        localNow(Calendar.FRIDAY, 20, 50);
        Notification shown = fire("alkahf-alarm-action");
        assertEquals("com.example.syderio.general", shown.getChannelId());
        assertEquals(app.getString(R.string.alkahf_notification_content_text), shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void bootBooksAllRemindersWithAlkahfWeeklyOnFridayAtEight() {
        // At Friday 07:00, boot books all three reminders. The alkahf alarm repeats every seven
        // days, and its first trigger is today at 08:00, under two hours away.
        localNow(Calendar.FRIDAY, 7, 0);
        new BootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarm("morning-alarm-action"));
        assertNotNull(alarm("night-alarm-action"));
        ShadowAlarmManager.ScheduledAlarm alkahf = alarm("alkahf-alarm-action");
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alkahf.interval);
        Calendar first = local(alkahf.triggerAtTime);
        assertEquals(Calendar.FRIDAY, first.get(Calendar.DAY_OF_WEEK));
        assertEquals(8, first.get(Calendar.HOUR_OF_DAY));
        assertTrue(alkahf.triggerAtTime - System.currentTimeMillis() < 2 * HOUR);

        // Once Friday 08:00 has passed, the next trigger is about a week ahead, more than six
        // days. From Saturday it is the coming Friday.
        localNow(Calendar.FRIDAY, 9, 0);
        new SyderioAlarmScheduler(app).scheduleAll();
        long wait = alarm("alkahf-alarm-action").triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 6 * 24 * HOUR && wait < 7 * 24 * HOUR);
        localNow(Calendar.SATURDAY, 9, 0);
        new SyderioAlarmScheduler(app).scheduleAll();
        assertEquals(Calendar.FRIDAY, local(alarm("alkahf-alarm-action").triggerAtTime).get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void cancelNeedsTheActionAndTheRequestCode() {
        // Cancelling matches on both the intent action and the request code. The night action with
        // 59, or the morning action with 96, leaves the morning alarm booked, and only the morning
        // action with 59 removes it.
        SyderioAlarmScheduler scheduler = new SyderioAlarmScheduler(app);
        scheduler.scheduleMorningAlarm(5, 0);
        scheduler.cancelAlarm("night-alarm-action", 59);
        scheduler.cancelAlarm("morning-alarm-action", 96);
        assertNotNull(alarm("morning-alarm-action"));
        scheduler.cancelAlarm("morning-alarm-action", 59);
        assertNull(alarm("morning-alarm-action"));
    }
}
