/*
 * Toggles playback of the fragment's media item through the view model's service connection. If
 * the service is prepared and already holds the same media id, a click pauses or resumes;
 * otherwise it asks the service to play this media id from the start.
 */
package ui.syderio.fragment;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;

import app.playback.PlaybackViewModel;

import kotlin.jvm.internal.Intrinsics;

public class PlayPauseClickListener implements View.OnClickListener {
    public final AudioHeaderFragment fragment;

    public PlayPauseClickListener(AudioHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PlaybackViewModel vm = fragment.viewModel;
        String mediaId = fragment.mediaId;

        final MediaMetadataCompat nowPlaying = vm.serviceConnection.nowPlaying.getValue();
        final MediaControllerCompat.TransportControls transportControls = vm.serviceConnection.getTransportControls();

        final PlaybackStateCompat playbackState = vm.serviceConnection.playbackState.getValue();
        // buffering, playing or paused
        boolean isPrepared = (playbackState != null) && ((playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING ||
                (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) || (playbackState.getState() == PlaybackStateCompat.STATE_PAUSED)));

        // areEqual also accepts nulls, so when nothing is playing the id is compared with null and
        // the else branch starts playback.
        if (isPrepared && Intrinsics.areEqual(mediaId, ((nowPlaying == null) ? null : nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)))) {

            final PlaybackStateCompat currentState = vm.serviceConnection.playbackState.getValue();
            if (currentState == null)
                return;

            // Buffering counts as playing, so a click during buffering pauses.
            boolean isPlaying = currentState.getState() == PlaybackStateCompat.STATE_BUFFERING || currentState.getState() == PlaybackStateCompat.STATE_PLAYING;
            if (isPlaying) {
                transportControls.pause();
            } else {
                long actions = currentState.getActions();
                // Resuming needs either ACTION_PLAY or, while paused, ACTION_PLAY_PAUSE among the
                // advertised actions; otherwise the click only logs a warning.
                if (((actions & PlaybackStateCompat.ACTION_PLAY) != 0L) || ((actions & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        currentState.getState() == PlaybackStateCompat.STATE_PAUSED)) {
                    transportControls.play();
                } else {
                    Log.w("MediaPlayingtVM", "Playable item clicked but neither play nor pause are enabled! (mediaId=" + mediaId + ")");
                }
            }
        } else {
            transportControls.playFromMediaId(mediaId, null);
        }
    }
}
