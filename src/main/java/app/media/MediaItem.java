package app.media;

import android.content.Context;
import android.net.Uri;

import java.util.Locale;

/** The item the player shows: what plays now and how long it lasts. */
public final class MediaItem {
    public final String mediaId;
    public final Uri albumArt;
    public final String title;
    public final String subtitle;
    public final long duration;

    public MediaItem(String mediaId, Uri albumArt, String title, String subtitle, long duration) {
        this.mediaId = mediaId;
        this.albumArt = albumArt;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
    }

    /** Milliseconds as m:ss, e.g. 65000 -> "1:05". */
    public static String formatTime(Context context, long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
    }
}
