/*
 * Loads the catalog with Gson once in onCreate and serves the bound connection in two ways.
 * getChildren turns the catalog into a browse tree (root to albums to tracks), and play, pause and
 * resume drive a single MediaPlayer. Playback is asynchronous: play resets the player and calls
 * prepareAsync, and the prepared listener then starts or stays paused according to playWhenReady,
 * which pause and resume may change in the meantime. State changes go out through report and
 * metadata, which post to the connection and drop everything before attach.
 */
package com.eldaren.syderio.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import app.media.MediaItemData;
import app.service.MusicServiceConnection;
import com.eldaren.syderio.R;
import com.eldaren.syderio.media.library.JsonCatalog;
import com.eldaren.syderio.media.library.JsonMusic;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Owns the catalog (res/raw/catalog.json) and one MediaPlayer, and reports playback state and
 * now-playing metadata to the bound MusicServiceConnection. Nothing is fetched from the network.
 */
public class MusicService extends Service {
    /**
     * Media id of the browse root; getChildren answers it with the album names.
     */
    public static final String ROOT_ID = "__ROOT__";
    /**
     * Actions advertised while paused or stopped, whereas PAUSE_ACTIONS are advertised while
     * playing or buffering.
     */
    private static final long PLAY_ACTIONS = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PLAY_PAUSE;
    private static final long PAUSE_ACTIONS = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE;

    private final IBinder binder = new LocalBinder();
    /**
     * Stays empty if the catalog fails to load, so the root then lists no albums and play fails
     * for every id.
     */
    private List<JsonMusic> music = new ArrayList<>();
    private boolean catalogFailed;
    private MediaPlayer player;
    private MusicServiceConnection connection;
    private JsonMusic current;
    /**
     * prepared tells whether the player may be started, paused or asked for its position;
     * playWhenReady records the requested state while preparation is pending.
     */
    private boolean prepared;
    private boolean playWhenReady;

    /** The binder a local client gets: it hands out the service itself. */
    public final class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try (Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.catalog), StandardCharsets.UTF_8)) {
            // requireNonNull turns a catalog without a music list into a NullPointerException,
            // which the RuntimeException branch catches like any parse error.
            music = Objects.requireNonNull(new Gson().fromJson(reader, JsonCatalog.class).getMusic());
        } catch (IOException | RuntimeException e) {
            Log.w("MusicService", "catalog not loaded", e);
            // Only recorded here: no connection exists yet, so attach reports it later.
            catalogFailed = true;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
                report(PlaybackStateCompat.STATE_PLAYING, 0L, PAUSE_ACTIONS);
            } else {
                report(PlaybackStateCompat.STATE_PAUSED, 0L, PLAY_ACTIONS);
            }
            // The player's duration is used when positive; otherwise the catalog's is kept.
            // Example: an entry listed as 60000 that decodes to 61234 is reported as 61234.
            metadata(current, mp.getDuration() > 0 ? mp.getDuration() : current.duration);
        });
        // The track stays current and is reported paused at its end position; a later resume calls
        // start, which MediaPlayer plays from the beginning after completion.
        player.setOnCompletionListener(mp -> report(PlaybackStateCompat.STATE_PAUSED, mp.getDuration(), PLAY_ACTIONS));
        player.setOnErrorListener((mp, what, extra) -> {
            fail();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        player.release();
        connection = null;
        super.onDestroy();
    }

    /** Called by the connection once bound: from then on the service reports into it. */
    public void attach(MusicServiceConnection connection) {
        this.connection = connection;
        // The catalog failure from onCreate is reported only now, because report and metadata drop
        // everything while connection is null.
        if (catalogFailed) connection.networkFailure.postValue(true);
    }

    /** The children of a media id: the groups for the root, the tracks for a group; null if unknown. */
    public List<MediaItemData> getChildren(String parentId) {
        List<MediaItemData> children = new ArrayList<>();
        if (ROOT_ID.equals(parentId)) {
            // LinkedHashSet drops repeated albums and keeps the order of first appearance: catalog
            // albums A, B, A give the groups A, B.
            Set<String> albums = new LinkedHashSet<>();
            for (JsonMusic m : music) albums.add(m.album);
            // The album name serves as both media id and title, and the item is marked browsable
            // so a click opens its tracks.
            for (String album : albums) children.add(new MediaItemData(album, album, null, null, true, 0));
            return children;
        }
        for (JsonMusic m : music) {
            if (Objects.equals(m.album, parentId)) {
                children.add(new MediaItemData(m.id, m.title, m.artist, m.image != null ? Uri.parse(m.image) : null, false, 0));
            }
        }
        // The root always returns a list, even an empty one, but any other id with no matching
        // tracks gives null.
        return children.isEmpty() ? null : children;
    }

    /** Plays the catalog entry with this media id from the start. */
    public void play(String mediaId) {
        current = null;
        // There is no break, so if several entries share the id, the last one wins.
        for (JsonMusic m : music) if (m.id.equals(mediaId)) current = m;
        prepared = false;
        playWhenReady = true;
        // prepared was cleared first so pause and resume do not touch the player until the
        // prepared listener runs; reset drops the old source so a new one can be set.
        player.reset();
        if (current == null) {
            fail();
            return;
        }
        try {
            player.setDataSource(this, Uri.parse("android.resource://" + getPackageName() + "/raw/" + current.source));
        } catch (IOException | IllegalArgumentException e) {
            fail();
            return;
        }
        // The catalog duration is shown at once; the prepared listener replaces it with the
        // player's own once known.
        metadata(current, current.duration);
        report(PlaybackStateCompat.STATE_BUFFERING, 0L, PAUSE_ACTIONS);
        player.prepareAsync();
    }

    public void pause() {
        // With nothing current, which is the case before any play or after fail, pause and resume
        // do nothing.
        if (current == null) return;
        playWhenReady = false;
        // While preparing, only playWhenReady changes so the prepared listener will not start
        // playback, and the position is reported as 0.
        if (prepared && player.isPlaying()) player.pause();
        report(PlaybackStateCompat.STATE_PAUSED, prepared ? player.getCurrentPosition() : 0L, PLAY_ACTIONS);
    }

    public void resume() {
        if (current == null) return;
        playWhenReady = true;
        if (!prepared) {
            // Still preparing: playWhenReady makes the prepared listener start playback, so only
            // buffering is reported now.
            report(PlaybackStateCompat.STATE_BUFFERING, 0L, PAUSE_ACTIONS);
            return;
        }
        player.start();
        report(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition(), PAUSE_ACTIONS);
    }

    private void fail() {
        // Clearing current makes pause and resume do nothing until the next play; the error state
        // advertises no actions.
        current = null;
        prepared = false;
        if (connection != null) connection.networkFailure.postValue(true);
        report(PlaybackStateCompat.STATE_ERROR, 0L, 0L);
    }

    private void report(int state, long position, long actions) {
        if (connection == null) return;
        // A speed of 1 only while playing lets observers extrapolate the position from the
        // elapsedRealtime timestamp; in every other state the position stays frozen.
        float speed = state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f;
        connection.playbackState.postValue(new PlaybackStateCompat(state, position, SystemClock.elapsedRealtime(), speed, actions));
    }

    private void metadata(JsonMusic m, long duration) {
        if (connection == null) return;
        Bundle bundle = new Bundle();
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, m.id);
        bundle.putString(MediaMetadataCompat.METADATA_KEY_TITLE, m.title);
        bundle.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, m.artist);
        if (m.image != null) bundle.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, m.image);
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        connection.nowPlaying.postValue(new MediaMetadataCompat(bundle));
    }
}
