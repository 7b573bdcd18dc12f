// Stand-in for android.support.v4.media.MediaMetadataCompat: the metadata of a media item, kept in a Bundle.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_MEDIA_ID = "android.media.metadata.MEDIA_ID";
    public static final String METADATA_KEY_TITLE = "android.media.metadata.TITLE";
    public static final String METADATA_KEY_DISPLAY_SUBTITLE = "android.media.metadata.DISPLAY_SUBTITLE";
    public static final String METADATA_KEY_ALBUM_ART_URI = "android.media.metadata.ALBUM_ART_URI";
    public static final String METADATA_KEY_DURATION = "android.media.metadata.DURATION";

    public final Bundle bundle;

    /**
     * Public here; the library builds these through MediaMetadataCompat.Builder.
     */
    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public long getLong(String key) {
        return bundle.getLong(key, 0L);
    }
}
