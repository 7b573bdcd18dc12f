/*
 * Drives the audio header of the morning list under Robolectric. Before each test it opens the
 * main screen, taps the morning entry and keeps the header fragment and the shared
 * MusicServiceConnection. The tests compare the play/pause button with the connection's playback
 * state and icons, and check the duration, position and seek bar. They also check that another
 * item's metadata leaves the header alone, and that PositionUpdater estimates the position from
 * the last update.
 */
package ui.syderio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageButton;

import app.playback.PositionUpdater;
import app.service.MusicServiceConnection;

import com.eldaren.syderio.AppStart;
import com.eldaren.syderio.R;
import com.eldaren.syderio.ui.main.MainActivity;
import com.eldaren.syderio.ui.syderio.SyderioActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ui.syderio.fragment.AudioHeaderFragment;

@RunWith(RobolectricTestRunner.class)
public class AudioHeaderTest {
    private AudioHeaderFragment header;
    private MusicServiceConnection connection;

    @Before
    public void openMorningList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.host(app);
        // Registers the morning_1 raw resource with the media player shadow as 65000 ms long with
        // no preparation delay. 65000 ms is 1 min 5 s, the "1:05" the tests expect in the duration
        // view.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://com.eldaren.syderio/raw/morning_1")),
                new ShadowMediaPlayer.MediaInfo(65000, 0));
        MainActivity main = (MainActivity) AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main.findViewById(R.id.syderio_morning_group).performClick();
        // Robolectric only records the intent the tap started, so the list activity is launched
        // from that intent here.
        SyderioActivity list = (SyderioActivity) AppStart.launch(shadowOf(main).getNextStartedActivity());
        // The header is the first fragment added to the list screen; the list fragment comes
        // second.
        header = (AudioHeaderFragment) list.getSupportFragmentManager().added.get(0);
        connection = MusicServiceConnection.instance;
    }

    private int icon() {
        // The drawable resource id the button's current image was created from, compared with the
        // play and pause icons.
        return shadowOf(header.playPauseButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPausesAndResumesTheListsAudio() {
        AppStart.settle();
        assertTrue(header.playPauseButton.isEnabled());
        // Losing the service connection disables the button. After connecting again, the play icon
        // shows.
        connection.connected.postValue(false);
        assertFalse(header.playPauseButton.isEnabled());
        connection.connected.postValue(true);
        assertEquals(R.drawable.ic_audio_player_play, icon());

        header.playPauseButton.performClick();
        // The click first leaves the state at buffering. It becomes playing only after
        // AppStart.settle().
        assertEquals(PlaybackStateCompat.STATE_BUFFERING, connection.playbackState.getValue().getState());
        AppStart.settle();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, connection.playbackState.getValue().getState());
        assertEquals("morning_1", header.viewModel.nowPlaying.getValue().mediaId);
        assertEquals("1:05", header.durationTextView.getText().toString());
        assertEquals(R.drawable.ic_audio_player_pause, icon());
        // After 6500 ms of main-looper time the position reads 0:06, in whole seconds. The bar
        // reads 10, which is 6500 of 65000 ms in hundredths.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6500));
        assertEquals("0:06", header.positionTextView.getText().toString());
        assertEquals(10, header.seekBar.getProgress());
        assertFalse(header.seekBar.isEnabled());

        // Each click flips both the state and the icon: pause, then play again.
        header.playPauseButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, connection.playbackState.getValue().getState());
        assertEquals(R.drawable.ic_audio_player_play, icon());
        header.playPauseButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, connection.playbackState.getValue().getState());
        assertEquals(R.drawable.ic_audio_player_pause, icon());

        // Another item's metadata leaves this header as it was.
        connection.getTransportControls().playFromMediaId("night_1", null);
        AppStart.settle();
        assertEquals("night_1", connection.nowPlaying.getValue().getString("android.media.metadata.MEDIA_ID"));
        assertEquals("morning_1", header.viewModel.nowPlaying.getValue().mediaId);
        assertEquals("1:05", header.durationTextView.getText().toString());
        // With another item prepared, the header's button plays its own item again.
        header.playPauseButton.performClick();
        assertEquals("morning_1", connection.nowPlaying.getValue().getString("android.media.metadata.MEDIA_ID"));
    }

    @Test
    public void pausedWithoutAPlayActionOnlyWarns() {
        AppStart.settle();
        header.playPauseButton.performClick();
        AppStart.settle();
        header.playPauseButton.performClick();
        // Replaces the paused state with one that offers no actions (0), so ACTION_PLAY is absent.
        // The next click leaves the state at paused.
        connection.playbackState.postValue(new PlaybackStateCompat(PlaybackStateCompat.STATE_PAUSED, 0, 0, 0, 0));
        header.playPauseButton.performClick();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, connection.playbackState.getValue().getState());
    }

    @Test
    public void positionIsEstimatedFromTheLastUpdateWhilePlaying() {
        AppStart.settle();
        header.playPauseButton.performClick();
        AppStart.settle();
        // Worked example: position 2000 ms, last updated 500 ms ago, at speed 1.5 gives 2000 + 500
        // × 1.5 = 2750 ms.
        header.viewModel.playbackState = new PlaybackStateCompat(PlaybackStateCompat.STATE_PLAYING, 2000,
                SystemClock.elapsedRealtime() - 500, 1.5f, 0);
        // Runs one update directly on the view model state just set.
        new PositionUpdater(header.viewModel).run();
        assertEquals(2750L, (long) header.viewModel.position.getValue());
        // Paused at speed 0, the expected position is the stored 2000 ms, with no elapsed time
        // added.
        header.viewModel.playbackState = new PlaybackStateCompat(PlaybackStateCompat.STATE_PAUSED, 2000,
                SystemClock.elapsedRealtime() - 500, 0f, 0);
        new PositionUpdater(header.viewModel).run();
        assertEquals(2000L, (long) header.viewModel.position.getValue());
    }
}
