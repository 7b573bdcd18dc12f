/*
 * Holds the playback UI state for a single media id, derived from a MusicServiceConnection's
 * LiveData. Two forever observers feed playback state and metadata into updateNowPlaying. That
 * method publishes nowPlaying and playing only when the metadata's media id matches mediaId. A
 * PositionUpdater posted on the main-looper handler reads the shared playbackState field and
 * reposts itself while active is true. onCleared detaches both observers and clears active, which
 * ends that chain.
 */
package app.playback;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.media.MediaItem;
import app.service.MusicServiceConnection;
import app.service.PlaybackDefaults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Play Back View Model
 */
public final class PlaybackViewModel  extends AndroidViewModel {

    /**
     * Only updates whose media id equals this value change nowPlaying, playing or position.
     */
    public final String mediaId;
    public final LiveData<Boolean> connected ;
    /**
     * Last state seen by playbackObserver, never null because nulls become the empty default; read
     * by metadataObserver and PositionUpdater.
     */
    public PlaybackStateCompat playbackState;
    public final MutableLiveData<MediaItem> nowPlaying ;
    public final MutableLiveData<Long> position ;
    public final MutableLiveData<Boolean> playing;
    /**
     * Read by each PositionUpdater run to decide whether to post the next one.
     */
    public boolean active;
    public final MusicServiceConnection serviceConnection;
    public final Handler handler ;
    public final Observer<PlaybackStateCompat> playbackObserver ;
    public final Observer<MediaMetadataCompat> metadataObserver ;

    /**
     * The observers registered here stay attached until onCleared() removes them. The handler is bound to
     * the main looper, so PositionUpdater always runs on the main thread.
     */
    public PlaybackViewModel(String mediaId, Application app, MusicServiceConnection musicServiceConnection) {
        super(app);
        this.mediaId = mediaId;
        // ConnectedMapper passes each value through unchanged, so this mirrors the connection's
        // flag.
        this.connected = Transformations.map(musicServiceConnection.connected, ConnectedMapper.INSTANCE);

        this.playbackState = PlaybackDefaults.EMPTY_PLAYBACK_STATE;
        this.nowPlaying = new MutableLiveData<>();
        MutableLiveData<Long> position = new MutableLiveData<>();
        // Seeded so observers read 0 and false before any playback update arrives.
        position.setValue(0L);
        this.position = position;
        MutableLiveData<Boolean> playing = new MutableLiveData<>();
        playing.setValue(false);
        this.playing = playing;
        this.active = true;
        this.handler = new Handler(Looper.getMainLooper());
         this.playbackObserver = new Observer<PlaybackStateCompat>() {

             @Override
             public void onChanged(PlaybackStateCompat playbackStateCompat) {
                 // A null state falls back to the empty default, so later getState calls need no
                 // null check.
                 PlaybackStateCompat playbackState = playbackStateCompat != null ? playbackStateCompat : PlaybackDefaults.EMPTY_PLAYBACK_STATE;
                 PlaybackViewModel.this.playbackState = playbackState;
                 // Reuses the current metadata so that a state change alone still refreshes
                 // playing; NOTHING_PLAYING is used when none is set.
                 MediaMetadataCompat metadata = musicServiceConnection.nowPlaying.getValue();
                 metadata = metadata != null ? metadata : PlaybackDefaults.NOTHING_PLAYING;
                 updateNowPlaying(PlaybackViewModel.this, playbackState, metadata);

             }
         };
         this.metadataObserver = new Observer<MediaMetadataCompat>()  {

            @Override
            public void onChanged(MediaMetadataCompat mediaMetadataCompat) {
                // Pairs the new metadata with the last stored state rather than waiting for a
                // fresh state update.
                updateNowPlaying(PlaybackViewModel.this, PlaybackViewModel.this.playbackState,  mediaMetadataCompat);
            }

        };
        // observeForever has no lifecycle owner, so these registrations last until onCleared
        // removes them.
        musicServiceConnection.playbackState.observeForever(this.playbackObserver);
        musicServiceConnection.nowPlaying.observeForever(this.metadataObserver);
        // Starts the polling chain; each run posts a fresh PositionUpdater 100 ms later.
        this.handler.postDelayed(new PositionUpdater(this), 100L);
        this.serviceConnection = musicServiceConnection;
    }

    @Override
    public void onCleared() {
        // The same observer instances must be passed here that were registered in the constructor,
        // or they stay attached.
        this.serviceConnection.playbackState.removeObserver(this.playbackObserver);
        this.serviceConnection.nowPlaying.removeObserver(this.metadataObserver);
        // Any run already queued still executes once but no longer reposts.
        this.active = false;
    }


    /**
     * Static helper shared by both observers. It rebuilds nowPlaying from the metadata, trimming
     * title and subtitle, and sets playing from the state, but only for a matching media id.
     */
    public static final void updateNowPlaying(PlaybackViewModel viewModel, PlaybackStateCompat playbackState, MediaMetadataCompat metadata) {
        // Intrinsics.areEqual is null-tolerant: two nulls count as equal, and one null with a
        // non-null id does not.
        if(Intrinsics.areEqual(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID), viewModel.mediaId)){
        // A duration of 0 skips rebuilding nowPlaying, so the previous item stays, while playing
        // below is still updated.
        if (metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) != 0L) {
            String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            // Throws if the metadata has no media id.
            Intrinsics.checkNotNull(mediaId);
            String imageUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
            Uri albumArt = c.d.b.d.a.x(imageUri);
            String title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE);
            // Surrounding whitespace is trimmed; a missing title stays null rather than becoming
            // empty.
            title = (title != null) ? StringsKt.trim((CharSequence) title).toString() : null;

            String artist =  metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
            artist = (artist != null) ? StringsKt.trim((CharSequence) artist).toString() : null;
            long duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            MediaItem nowPlaying = new MediaItem(mediaId, albumArt, title, artist, duration);
            viewModel.nowPlaying.setValue(nowPlaying);
        }

       // Buffering counts as playing: STATE_BUFFERING or STATE_PLAYING set true, and any other
       // state, such as STATE_PAUSED, sets false.
       viewModel.playing.setValue(playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING || playbackState.getState() == PlaybackStateCompat.STATE_PLAYING);
        }
    }
}
