/*
 * Tests the main screen under Robolectric: which entries it shows, that reminders are booked on
 * the first launch only, which screens the entries start, and the share dialog reached from the
 * main screen and from a list screen's menu. setUp hosts the app through AppStart.host. Each test
 * launches the manifest's launcher activity itself and reads started intents, toasts and dialogs
 * from Robolectric shadows.
 */
package com.eldaren.syderio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.widget.TextView;


import com.eldaren.syderio.AppStart;
import com.eldaren.syderio.R;
import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.quran.QuranActivity;
import com.eldaren.syderio.ui.setting.SettingActivity;
import com.eldaren.syderio.ui.syderio.SyderioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.host(app);
    }

    private MainActivity launch() throws Exception {
        return (MainActivity) AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void launchShowsFiveEntriesAndBooksRemindersOnTheFirstLaunchOnly() throws Exception {
        MainActivity main = launch();
        for (int id : new int[]{R.id.syderio_morning_group, R.id.syderio_night_group, R.id.quran_group,
                R.id.settings_group, R.id.share_group}) {
            assertTrue(main.findViewById(id).isShown());
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(3, shadowOf(alarms).getScheduledAlarms().size());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("FIRST_TIME", true));

        // All alarms are cancelled and the screen is launched again. Since FIRST_TIME is already
        // false, nothing is booked and the list stays empty.
        for (var alarm : shadowOf(alarms).getScheduledAlarms()) alarms.cancel(alarm.operation);
        launch();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.settings_group).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.quran_group).performClick();
        assertEquals(QuranActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.syderio_morning_image_button).performClick();
        assertEquals(SyderioActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareDialogSendsToInstalledAppsAndStaysOpenForMissingOnes() throws Exception {
        // With activity checks on, starting an intent that no activity resolves fails, which is
        // how a share button finds its target missing. Only one package is registered here, with a
        // default-category ACTION_SEND filter for text/plain.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.whatsapp", "com.whatsapp.Share"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("com.whatsapp", "com.whatsapp.Share"), filter);
        MainActivity main = launch();
        main.findViewById(R.id.share_group).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // A target with no registered activity shows a toast and starts nothing, and the dialog
        // stays open for another choice.
        dialog.findViewById(R.id.share_facebook_button).performClick();
        assertEquals("فيسبوك غير مثبت", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The registered package receives an ACTION_SEND limited to it and carrying share_text,
        // and the dialog then closes.
        dialog.findViewById(R.id.share_whatsapp_button).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(app.getString(R.string.share_text), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        // Checks are turned off so the chooser intent can start without a resolving activity. The
        // other-apps button starts ACTION_CHOOSER and also closes its dialog.
        shadowOf(app).checkActivities(false);
        main.findViewById(R.id.share_group).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertEquals(((TextView) second.findViewById(R.id.share_other_button)).getText().toString(), app.getString(R.string.share_other));
        second.findViewById(R.id.share_other_button).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(second.isShowing());
    }

    @Test
    public void listMenuOpensTheShareDialog() throws Exception {
        MainActivity main = launch();
        // The same share dialog is reachable from the list screen's share menu item.
        main.findViewById(R.id.syderio_morning_group).performClick();
        SyderioActivity list = (SyderioActivity) AppStart.launch(shadowOf(main).getNextStartedActivity());
        shadowOf(list).clickMenuItem(R.id.share_menu_item);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_twitter_button).isShown());
    }
}
