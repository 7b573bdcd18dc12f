/*
 * Binds MusicService in the constructor and, once the binder arrives, keeps a direct reference to
 * it. The service then pushes playback state, now-playing metadata and failures into the LiveData
 * fields, starting from attach. The transport controls and getChildren copy the volatile service
 * field into a local first, so each call acts on one reference and does nothing, or returns null,
 * while unbound. The fields start with values from PlaybackDefaults, so observers see a defined
 * state before the first report.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MutableLiveData;

import app.media.MediaItemData;
import com.eldaren.syderio.media.MusicService;

import java.util.List;

/**
 * The app's link to MusicService: binds it and holds, as live values, what the service reports.
 * One shared instance, created by the callers under {@link #lock}.
 */
public final class MusicServiceConnection {
    public static final class ConnectionLock {
    }

    /**
     * The monitor for creating instance; instance is volatile so a thread that reads it without
     * the lock still sees the latest assignment.
     */
    public static final ConnectionLock lock = new ConnectionLock();
    public static volatile MusicServiceConnection instance;

    public final Context context;
    public final MutableLiveData<Boolean> connected = value(false);
    public final MutableLiveData<String> rootMediaId = new MutableLiveData<>();
    public final MutableLiveData<PlaybackStateCompat> playbackState = value(PlaybackDefaults.EMPTY_PLAYBACK_STATE);
    public final MutableLiveData<MediaMetadataCompat> nowPlaying = value(PlaybackDefaults.NOTHING_PLAYING);
    public final MutableLiveData<Boolean> networkFailure = value(false);
    /**
     * Written only by the ServiceConnection callbacks and read by the controls and getChildren;
     * null before binding and after a disconnect.
     */
    private volatile MusicService service;

    // Each control goes to the bound service; ignored while not connected.
    private final MediaControllerCompat.TransportControls transportControls = new MediaControllerCompat.TransportControls() {
        @Override
        public void pause() {
            // Copied to a local so the null check and the call use the same reference even if a
            // disconnect clears the field between them.
            MusicService s = service;
            if (s != null) s.pause();
        }

        @Override
        public void play() {
            MusicService s = service;
            if (s != null) s.resume();
        }

        @Override
        public void playFromMediaId(String mediaId, Bundle extras) {
            MusicService s = service;
            if (s != null) s.play(mediaId);
        }
    };

    public MusicServiceConnection(Context context, ComponentName serviceComponent) {
        this.context = context;
        context.bindService(new Intent().setComponent(serviceComponent), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The cast holds because MusicService.onBind returns its in-process LocalBinder.
                MusicService s = ((MusicService.LocalBinder) binder).getService();
                service = s;
                rootMediaId.postValue(MusicService.ROOT_ID);
                s.attach(MusicServiceConnection.this);
                // Posted last, after service is set and attach has run, so an observer that reacts
                // to connected can already reach getChildren.
                connected.postValue(true);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                connected.postValue(false);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public MediaControllerCompat.TransportControls getTransportControls() {
        return transportControls;
    }

    /** The children of a media id from the service's catalog; null when not connected or unknown. */
    public List<MediaItemData> getChildren(String parentId) {
        MusicService s = service;
        return s == null ? null : s.getChildren(parentId);
    }

    /**
     * setValue rather than postValue makes the initial value visible at once; LiveData requires
     * this to run on the main thread, so the constructor must too.
     */
    private static <T> MutableLiveData<T> value(T initial) {
        MutableLiveData<T> live = new MutableLiveData<>();
        live.setValue(initial);
        return live;
    }
}
