/*
 * Tests the Quran screen: browsing from the root list into a group and back, playing a track
 * through the bound MusicService, dropping a stale list result, and one-shot navigation events.
 * Each test opens the screen from the main screen through AppStart.launchMain, which registers the
 * placeholder audio and binds the service, then lets queued work run. Row lists are diffed off the
 * main thread, so tests that wait for rows poll with await, which sleeps and then drains the main
 * looper.
 */
package com.eldaren.syderio.ui.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alarm.Event;
import app.media.MediaItemData;
import app.service.MusicServiceConnection;
import app.syderio.core.ui.quran.player.PlayerFragment;
import app.syderio.core.ui.quran.viewmodel.PendingFragmentTransaction;
import app.syderio.core.ui.quran.viewmodel.QuranViewModel;

import com.eldaren.syderio.AppStart;
import com.eldaren.syderio.R;
import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.quran.fragments.MediaItemFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QuranTest {
    /**
     * The title of the group row, which is also the tag its fragment is added under.
     */
    private static final String QURAN = "القرآن الكريم";
    private QuranActivity activity;

    @Before
    public void openQuran() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = (MainActivity) AppStart.launchMain(app);
        main.findViewById(R.id.quran_group).performClick();
        activity = (QuranActivity) AppStart.launch(shadowOf(main).getNextStartedActivity());
        AppStart.settle();
    }

    /** Waits for the list differ's background work and its result on the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds of 10 ms, about two seconds. The sleep gives the background diff
        // time, and idle delivers its result. The test fails if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.list);
    }

    private String rowTitle(int position) {
        return ((TextView) list().getChildAt(position).findViewById(R.id.media_item_title)).getText().toString();
    }

    @Test
    public void browseAGroupAndComeBack() throws Exception {
        assertEquals(activity.getString(R.string.quran_title), activity.getActionBar().getTitle().toString());
        // The root page sits under "__ROOT__" with nothing on the back stack, its spinner hidden,
        // and two rows, the second being the group.
        MediaItemFragment root = (MediaItemFragment) activity.getSupportFragmentManager().findFragmentByTag("__ROOT__");
        assertTrue(activity.getSupportFragmentManager().backStack.isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.loadingSpinner).getVisibility());
        assertEquals(2, list().getChildCount());
        assertEquals(QURAN, rowTitle(1));

        // Clicking the group adds its fragment under the QURAN tag as one back-stack entry, and
        // its four rows arrive asynchronously.
        list().getChildAt(1).performClick();
        MediaItemFragment group = (MediaItemFragment) activity.getSupportFragmentManager().findFragmentByTag(QURAN);
        assertEquals(1, activity.getSupportFragmentManager().backStack.size());
        await(() -> list() != null && list().getChildCount() == 4);
        assertEquals("سورة الفاتحة", rowTitle(0));

        // Navigating again to the group that is already open adds no entry and keeps the same
        // fragment instance.
        activity.getViewModel().navigateToMediaItem.postValue(new Event<>(QURAN));
        assertEquals(1, activity.getSupportFragmentManager().backStack.size());
        assertSame(group, activity.getSupportFragmentManager().findFragmentByTag(QURAN));

        // Back removes the group and shows the same root fragment with its two rows again.
        activity.onBackPressed();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(QURAN));
        assertSame(root, activity.getSupportFragmentManager().findFragmentByTag("__ROOT__"));
        assertEquals(2, list().getChildCount());
    }

    @Test
    public void playATrackMarksItsRowAndOpensThePlayer() throws Exception {
        // Clicking the first track adds a player fragment as a second back-stack entry. After
        // settling, it shows the track's title and media id, and play/pause is enabled.
        list().getChildAt(1).performClick();
        await(() -> list().getChildCount() == 4);
        list().getChildAt(0).performClick();
        PlayerFragment player = (PlayerFragment) activity.getSupportFragmentManager().added.get(0);
        assertEquals(2, activity.getSupportFragmentManager().backStack.size());
        AppStart.settle();
        assertEquals("سورة الفاتحة", player.titleTextView.getText().toString());
        assertEquals("al_fatiha", player.mediaId);
        assertTrue(activity.findViewById(R.id.play_pause_button).isEnabled());

        // Back at the group, the playing row's state icon is the pause drawable, and the other row
        // has none (0).
        activity.onBackPressed();
        MediaItemFragment group = (MediaItemFragment) activity.getSupportFragmentManager().findFragmentByTag(QURAN);
        await(() -> group.adapter.differ.mReadOnlyList.get(0).playbackRes == R.drawable.ic_audio_player_pause);
        ImageView state = list().getChildAt(0).findViewById(R.id.media_item_state);
        assertEquals(R.drawable.ic_audio_player_pause, shadowOf(state.getDrawable()).getCreatedFromResId());
        MediaItemData second = group.adapter.differ.mReadOnlyList.get(1);
        assertEquals(0, second.playbackRes);

        // Pausing rebinds just the playing row.
        View secondRow = list().getChildAt(1);
        MusicServiceConnection.instance.getTransportControls().pause();
        await(() -> group.adapter.differ.mReadOnlyList.get(0).playbackRes == R.drawable.ic_audio_player_play);
        // The row view was taken before pausing, so identity shows the second row kept its view.
        assertSame(secondRow, list().getChildAt(1));
    }

    @Test
    public void anOlderListResultIsDropped() throws Exception {
        MediaItemFragment root = (MediaItemFragment) activity.getSupportFragmentManager().findFragmentByTag("__ROOT__");
        // A one-row list is submitted and given 200 ms to be diffed, then null is submitted. After
        // the main looper runs, the differ holds null and no rows show, so the older result did
        // not land after the newer one.
        QuranViewModel viewModel = (QuranViewModel) root.quranViewModel.getValue();
        viewModel.mediaItems.setValue(new ArrayList<>(viewModel.mediaItems.getValue().subList(0, 1)));
        Thread.sleep(200);
        viewModel.mediaItems.setValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(root.adapter.differ.mList);
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void aHandledEventIsNotRunAgainAndFailuresShowTheErrorImage() {
        // The same Event is posted twice, but the fragment transaction runs once: the event is
        // marked handled and only one entry is on the back stack.
        PendingFragmentTransaction pending = new PendingFragmentTransaction(new MediaItemFragment(), true, "x");
        Event<PendingFragmentTransaction> event = new Event<>(pending);
        activity.getViewModel().navigateToFragment.postValue(event);
        activity.getViewModel().navigateToFragment.postValue(event);
        assertTrue(event.hasBeenHandled);
        assertEquals(1, activity.getSupportFragmentManager().backStack.size());

        // Back pops that entry. Asking the service to play an unknown media id then shows the
        // error image.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.networkError).getVisibility());
        MusicServiceConnection.instance.getTransportControls().playFromMediaId("missing", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.networkError).getVisibility());
    }
}
