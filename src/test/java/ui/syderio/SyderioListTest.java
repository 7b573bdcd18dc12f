/*
 * Tests the list screen that the main screen's entries open, under Robolectric. It checks the
 * category, the header's media id, item rows with ads at fixed positions, and tap counters that
 * are saved and read back for the same day only. Other tests cover the diphthong and vibration
 * preferences, ads following the activity lifecycle, recreation without duplicate fragments or
 * rows, and the app bar fade with back and up.
 */
package ui.syderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.syderio.counter.db.entity.ItemCounterEntity;
import app.syderio.counter.db.room.ItemCounterDaoImpl;
import app.syderio.counter.db.room.ItemCounterRepository;
import app.syderio.model.Category;
import app.syderio.model.SyderioItem;

import com.eldaren.syderio.AppStart;
import com.eldaren.syderio.R;
import com.eldaren.syderio.SyderioApp;
import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.syderio.SyderioActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;
import java.util.List;

import ui.syderio.fragment.AudioHeaderFragment;
import ui.syderio.fragment.SyderioListFragment;

@RunWith(RobolectricTestRunner.class)
public class SyderioListTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppStart.host(app);
    }

    /** Opens the list as a user does: the main screen, then a tap on the given entry. */
    private Intent openFromMain(int entryId) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(entryId).performClick();
        // Robolectric records the intent instead of starting it. Each test therefore launches the
        // list itself and may launch it again from the same intent.
        return shadowOf(main).getNextStartedActivity();
    }

    private static SyderioListFragment list(SyderioActivity activity) {
        // The list fragment is the second one added, after the audio header at index 0.
        return (SyderioListFragment) activity.getSupportFragmentManager().added.get(1);
    }

    private static RecyclerView rows(SyderioActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String counterText(SyderioActivity activity, int position) {
        // Positions are child indexes of the RecyclerView, so ad rows count too.
        return ((TextView) rows(activity).getChildAt(position).findViewById(R.id.counter_text_view)).getText().toString();
    }

    @Test
    public void morningListCountsTapsAndKeepsThemForTheDay() throws Exception {
        Intent intent = openFromMain(R.id.syderio_morning_group);
        SyderioActivity activity = (SyderioActivity) AppStart.launch(intent);
        AppStart.settle();
        assertEquals(Category.MORNING, activity.category);
        assertEquals("morning_1", ((AudioHeaderFragment) activity.getSupportFragmentManager().added.get(0)).mediaId);
        SyderioListFragment fragment = list(activity);
        // 28 entries with ads at 4, 10 and 27 leave 25 item rows. Before the first ad, a list
        // position equals the item's index.
        assertEquals(28, fragment.items.size());
        for (int position : new int[]{4, 10, 27}) assertTrue(fragment.items.get(position) instanceof AdView);
        String[] texts = app.getResources().getStringArray(R.array.syderio_items_morning_text_without_diphthong);
        int[] targets = app.getResources().getIntArray(R.array.syderio_items_morning_num_of_repetition);
        // With no preference set, the texts come from the array without diphthongs.
        assertEquals(texts[1], ((SyderioItem) fragment.items.get(1)).text);

        // Item 1 sits at row 1; tap it to its target, then once more.
        View row = rows(activity).getChildAt(1);
        row.performClick();
        // The counter shows what is left: for a target of 3, one tap shows +2.
        assertEquals("+" + (targets[1] - 1), counterText(activity, 1));
        // With no preference set, the tap vibrates for 200 ms.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // This adds targets[1] more taps, one beyond the target in all. For a target of 3 that is
        // 4 taps, yet the counter stops at 3, and the counter text gives way to an animated done
        // image.
        for (int i = 1; i < targets[1] + 1; i++) row.performClick();
        assertEquals(targets[1], ((SyderioItem) fragment.items.get(1)).currentCounter);
        assertEquals(View.VISIBLE, row.findViewById(R.id.counter_ended_image_view).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.counter_text_view).getVisibility());
        assertNotNull(row.findViewById(R.id.counter_ended_image_view).getAnimation());

        // Item 5 is at row 6, after the first ad.
        rows(activity).getChildAt(6).performClick();
        // A second launch from the same intent reads the day's saved counts back. Item 1 is at its
        // target, position 6 is at 1, and untouched item 0 is still 0.
        SyderioActivity reopened = (SyderioActivity) AppStart.launch(intent);
        List<Object> items = list(reopened).items;
        assertEquals(targets[1], ((SyderioItem) items.get(1)).currentCounter);
        assertEquals(1, ((SyderioItem) items.get(6)).currentCounter);
        assertEquals(0, ((SyderioItem) items.get(0)).currentCounter);
        assertEquals(View.VISIBLE, rows(reopened).getChildAt(1).findViewById(R.id.counter_ended_image_view).getVisibility());
    }

    @Test
    public void nightListFromItsButtonWithDiphthongAndWithoutVibration() throws Exception {
        // commit writes both preferences before the list opens, so the list reads diphthong texts
        // on and vibration off.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("syderio_item_text_diphthong_preference_key", true)
                .putBoolean("syderio_item_vibration_onclick_preference_key", false).commit();
        SyderioActivity activity = (SyderioActivity) AppStart.launch(openFromMain(R.id.syderio_night_image_button));
        AppStart.settle();
        assertEquals(Category.NIGHT, activity.category);
        assertEquals("night_1", ((AudioHeaderFragment) activity.getSupportFragmentManager().added.get(0)).mediaId);
        SyderioListFragment fragment = list(activity);
        // The night list places its ads at 5, 10 and 27, where the morning list has its first at
        // 4.
        for (int position : new int[]{5, 10, 27}) assertTrue(fragment.items.get(position) instanceof AdView);
        String[] texts = app.getResources().getStringArray(R.array.syderio_items_night_text_with_diphthong);
        assertEquals(texts[0], ((TextView) rows(activity).getChildAt(0).findViewById(R.id.syderio_text_view)).getText().toString());
        rows(activity).getChildAt(0).performClick();
        assertEquals(1, ((SyderioItem) fragment.items.get(0)).currentCounter);
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void rowsSavedOnAnotherDayAreNotRead() throws Exception {
        // Reaches the Room DAO behind the app's counter store so rows can be written directly.
        ItemCounterDaoImpl dao = (ItemCounterDaoImpl) ((ItemCounterRepository) ((SyderioApp) app).appContainer
                .syderioDependencies.itemCounterStore).dao;
        ItemCounterEntity entity = new ItemCounterEntity();
        entity.category = Category.MORNING;
        entity.index = 2;
        entity.currentCounter = 1;
        // Two days before now: 2 × 24 × 3600 × 1000 = 172,800,000 ms.
        entity.time = new Date(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        dao.insertionAdapter.insert(entity);
        // The same entity object is set to index 3 with the current time and inserted as a second
        // row.
        entity.index = 3;
        entity.time = new Date();
        dao.insertionAdapter.insert(entity);
        SyderioActivity activity = (SyderioActivity) AppStart.launch(openFromMain(R.id.syderio_morning_image_button));
        // Only today's row counts. Item 2, saved two days ago, starts at 0, while item 3 shows its
        // count of 1.
        assertEquals(0, ((SyderioItem) list(activity).items.get(2)).currentCounter);
        assertEquals(1, ((SyderioItem) list(activity).items.get(3)).currentCounter);
    }

    @Test
    public void bannerAdsLoadInTurnAndFollowTheFragment() throws Exception {
        // setup() takes the activity through create, start and resume, so the ads begin on a
        // running screen.
        ActivityController<SyderioActivity> controller = Robolectric.buildActivity(SyderioActivity.class,
                openFromMain(R.id.syderio_morning_group)).setup();
        SyderioListFragment fragment = list(controller.get());
        controller.pause();
        // Each ad at adPositions follows the activity. Its pause, resume and destroy show up as
        // the state string reached through e.h.
        for (int position : fragment.adPositions) assertEquals("paused", ((AdView) fragment.items.get(position)).e.h.state);
        controller.resume();
        for (int position : fragment.adPositions) assertEquals("resumed", ((AdView) fragment.items.get(position)).e.h.state);
        controller.pause().stop().destroy();
        for (int position : fragment.adPositions) assertEquals("destroyed", ((AdView) fragment.items.get(position)).e.h.state);
    }

    @Test
    public void aRecreatedScreenOrListViewShowsTheListOnce() throws Exception {
        ActivityController<SyderioActivity> controller = Robolectric.buildActivity(SyderioActivity.class,
                openFromMain(R.id.syderio_morning_group)).setup();
        // recreate() saves and restores the activity. The checks below confirm that the header and
        // list fragments come back once each, and the header container holds one view.
        controller.recreate();
        SyderioActivity activity = controller.get();
        assertEquals(2, activity.getSupportFragmentManager().added.size());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.header_fragment)).getChildCount());
        assertEquals("morning_1", ((AudioHeaderFragment) activity.getSupportFragmentManager().added.get(0)).mediaId);
        SyderioListFragment fragment = list(activity);
        // Moving the list fragment down to CREATED with kept true drops its view but keeps its
        // view-model store. Moving it back up to RESUMED builds the view again, and the list must
        // still hold 28 entries rather than a second copy.
        fragment.moveTo(FragmentManager.CREATED, true);
        fragment.moveTo(FragmentManager.RESUMED, false);
        assertEquals(28, fragment.items.size());
        assertEquals(28, rows(activity).getChildCount());
    }

    @Test
    public void headerFadesPastThirtyPercentAndBackAndUpClose() throws Exception {
        Intent intent = openFromMain(R.id.syderio_morning_group);
        SyderioActivity activity = (SyderioActivity) AppStart.launch(intent);
        AppBarLayout appBar = activity.findViewById(R.id.app_bar_layout);
        // Worked example with a range of 100: -20 leaves the bar 20% collapsed and still expanded.
        // Another -20 reaches 40%, past 30%, so it counts as collapsed and the header animates.
        // +30 brings it back to 10%, expanded again.
        int range = appBar.getTotalScrollRange();
        assertTrue(range > 0);
        appBar.offsetTopAndBottom(-(int) (range * 0.2f));
        assertTrue(activity.appBarExpanded);
        appBar.offsetTopAndBottom(-(int) (range * 0.2f));
        assertFalse(activity.appBarExpanded);
        assertNotNull(activity.headerContainer.getAnimation());
        appBar.offsetTopAndBottom((int) (range * 0.3f));
        assertTrue(activity.appBarExpanded);

        // Back with an empty fragment back stack falls through to the framework's back, which
        // finishes the activity. The up arrow, sent as android.R.id.home, finishes a second launch
        // as well.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        SyderioActivity second = (SyderioActivity) AppStart.launch(intent);
        shadowOf(second).clickMenuItem(android.R.id.home);
        assertTrue(second.isFinishing());
    }
}
