package app.playback;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;

import app.media.MediaItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Polls on the view model's handler every 100 ms while active is true. A run already queued when
 * onCleared() clears active still updates position once, then stops reposting.
 */
public final class PositionUpdater implements Runnable {
    public final PlaybackViewModel viewModel;

    public PositionUpdater(PlaybackViewModel viewModel ) {
        this.viewModel = viewModel;
    }
    @Override
    public final void run() {
        // Example while playing: last update 10000 ms, now 10500 ms, speed 1.5, position 2000
        // gives 500 * 1.5 + 2000 = 2750 ms.
        PlaybackStateCompat playbackState = viewModel.playbackState;
        int state = playbackState.getState();
        // While playing, extrapolate the position from the last update time and the playback speed
        long position =  state == PlaybackStateCompat.STATE_PLAYING
                ?  ((long) (((SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime()) * playbackState.getPlaybackSpeed()) + (float) playbackState.getPosition()))
                :  playbackState.getPosition();

        MediaItem item = viewModel.nowPlaying.getValue();
        // When nothing is playing, null is compared with mediaId.
        if( Intrinsics.areEqual(item!=null?item.mediaId:null, viewModel.mediaId)   ){
            // Skips the call when the value is unchanged.
            if(!(viewModel.position.getValue() !=null && viewModel.position.getValue()== position) )
                viewModel.position.setValue(position);

        }
        // Poll again in 100 ms until the view model is cleared
        if (viewModel.active) viewModel.handler.postDelayed(new PositionUpdater(viewModel), 100L);

    }
}
