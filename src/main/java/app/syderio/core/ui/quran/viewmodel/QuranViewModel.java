/*
 * Keeps the list of one media id's children current. The constructor adds three forever-observers
 * to the connection's connected, playbackState and nowPlaying LiveData, and every change calls
 * update. update copies the service's children into mediaItems with a freshly computed
 * playbackRes. observeForever is not tied to a lifecycle, so onCleared must remove these same
 * observer instances or the connection keeps this model reachable. The factory passes in the media
 * id and the connection.
 */
package app.syderio.core.ui.quran.viewmodel;

import android.app.Application;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.media.MediaItemData;
import app.service.MusicServiceConnection;

import com.eldaren.syderio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The children of one media id, emitted again whenever the connection or what plays changes, so
 * that playbackRes marks the item that plays now.
 */
public final class QuranViewModel extends AndroidViewModel {
    public final String mediaId;
    public final MusicServiceConnection musicServiceConnection;
    public final MutableLiveData<List<MediaItemData>> mediaItems = new MutableLiveData<>();
    public final LiveData<Boolean> networkError;
    /**
     * Kept in fields so onCleared can remove exactly these instances.
     */
    public final Observer<Boolean> connectedObserver = connected -> update();
    public final Observer<PlaybackStateCompat> playbackStateObserver = state -> update();
    public final Observer<MediaMetadataCompat> nowPlayingObserver = metadata -> update();

    public QuranViewModel(String mediaId, MusicServiceConnection musicServiceConnection) {
        super((Application) musicServiceConnection.context);
        this.mediaId = mediaId;
        this.musicServiceConnection = musicServiceConnection;
        this.networkError = musicServiceConnection.networkFailure;
        // observeForever calls the observer at once when the LiveData already has a value, so
        // update already runs here in the constructor; before binding, getChildren returns null
        // and nothing is set.
        musicServiceConnection.connected.observeForever(connectedObserver);
        musicServiceConnection.playbackState.observeForever(playbackStateObserver);
        musicServiceConnection.nowPlaying.observeForever(nowPlayingObserver);
    }

    public final void update() {
        List<MediaItemData> children = musicServiceConnection.getChildren(mediaId);
        // Null means not bound or an id with no tracks; the previous list stays in mediaItems
        // instead of being cleared.
        if (children == null) return;
        List<MediaItemData> items = new ArrayList<>(children.size());
        for (MediaItemData child : children) {
            // A new item per child carries the current icon; every other field is copied unchanged
            // from the service's item.
            items.add(new MediaItemData(child.mediaId, child.title, child.subtitle, child.albumArtUri,
                    child.browsable, playbackRes(child.mediaId)));
        }
        // setValue needs the main thread; the connection's posted values are delivered there, so
        // the observers that call update run on it.
        mediaItems.setValue(items);
    }

    /**
     * The pause icon on the item that plays, the play icon on the one that is paused, none on the
     * others.
     */
    public final int playbackRes(String itemId) {
        MediaMetadataCompat metadata = musicServiceConnection.nowPlaying.getValue();
        PlaybackStateCompat state = musicServiceConnection.playbackState.getValue();
        // Example: when nowPlaying has id "a" and the state is STATE_PLAYING, "a" gets the pause
        // icon and every other id gets 0; STATE_BUFFERING also gives the pause icon, STATE_PAUSED
        // the play icon, and STATE_NONE or STATE_ERROR gives 0.
        if (metadata == null || state == null
                || !Objects.equals(itemId, metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
            return 0;
        }
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_BUFFERING:
                return R.drawable.ic_audio_player_pause;
            case PlaybackStateCompat.STATE_PAUSED:
                return R.drawable.ic_audio_player_play;
            default:
                return 0;
        }
    }

    @Override
    public void onCleared() {
        musicServiceConnection.connected.removeObserver(connectedObserver);
        musicServiceConnection.playbackState.removeObserver(playbackStateObserver);
        musicServiceConnection.nowPlaying.removeObserver(nowPlayingObserver);
    }

    public static final class QuranViewModelFactory implements ViewModelProvider.Factory {
        public final String mediaId;
        public final MusicServiceConnection musicServiceConnection;

        public QuranViewModelFactory(String mediaId, MusicServiceConnection musicServiceConnection) {
            this.mediaId = mediaId;
            this.musicServiceConnection = musicServiceConnection;
        }

        @Override
        public <T> T create(Class<T> modelClass) {
            return modelClass.cast(new QuranViewModel(mediaId, musicServiceConnection));
        }
    }
}
