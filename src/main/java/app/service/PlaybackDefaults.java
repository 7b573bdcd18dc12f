/*
 * Placeholders that the connection's LiveData hold until MusicService reports: a state of
 * STATE_NONE at position 0 with speed 0 and no actions, and metadata carrying only a media id and
 * a zero duration.
 */
package app.service;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** What the connection reports before the service has played anything. */
public final class PlaybackDefaults {
    public static final PlaybackStateCompat EMPTY_PLAYBACK_STATE =
            new PlaybackStateCompat(PlaybackStateCompat.STATE_NONE, 0L, 0L, 0f, 0L);
    public static final MediaMetadataCompat NOTHING_PLAYING;

    static {
        Bundle bundle = new Bundle();
        bundle.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "");
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L);
        NOTHING_PLAYING = new MediaMetadataCompat(bundle);
    }

    private PlaybackDefaults() {
    }
}
