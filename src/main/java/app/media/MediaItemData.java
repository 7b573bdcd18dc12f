/*
 * Describes one media list entry whose identity is its mediaId and whose playback resource id can
 * change. DIFF_CALLBACK lets a RecyclerView diff lists by mediaId and report a playback change as
 * a partial-update payload. equals and hashCode compare all six fields.
 */
package app.media;

import android.net.Uri;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public final class MediaItemData {
    public static final DiffUtil.ItemCallback<MediaItemData> DIFF_CALLBACK = new DiffUtil.ItemCallback<MediaItemData>() {
        @Override
        public boolean areContentsTheSame(MediaItemData oldItem, MediaItemData newItem) {
            // Only mediaId and playbackRes are compared, so a changed title, subtitle or art alone
            // does not trigger a rebind.
            return Objects.equals(oldItem.mediaId, newItem.mediaId) && (oldItem.playbackRes == newItem.playbackRes);
        }

        @Override
        public boolean areItemsTheSame(MediaItemData oldItem, MediaItemData newItem) {
            return Objects.equals(oldItem.mediaId, newItem.mediaId);
        }

        @Override
        public Object getChangePayload(MediaItemData oldItem, MediaItemData newItem) {
            // Returns payload 1 when playbackRes differs, so the adapter can refresh just the
            // playback state; null asks for a full rebind.
            if (oldItem.playbackRes != newItem.playbackRes) return 1;
            return null;
        }
    };
    public final String mediaId;
    public final String title;
    public final String subtitle;

    public final Uri albumArtUri;
    public final boolean browsable;
    /**
     * This field is mutable yet feeds equals and hashCode, so changing it while the object sits in
     * a hash-based collection breaks lookup there.
     */
    public int playbackRes;

    public MediaItemData(String mediaId, String title, String subtitle, Uri albumArtUri, boolean browsable, int playbackRes) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.albumArtUri = albumArtUri;
        this.browsable = browsable;
        this.playbackRes = playbackRes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaItemData)) return false;

        MediaItemData that = (MediaItemData) other;

        if (!Objects.equals(this.mediaId, that.mediaId)) return false;
        if (!Objects.equals(this.title, that.title)) return false;
        if (!Objects.equals(this.subtitle, that.subtitle)) return false;
        if (!Objects.equals(this.albumArtUri, that.albumArtUri)) return false;
        if (this.browsable != that.browsable) return false;
        return this.playbackRes == that.playbackRes;
    }

    @Override
    public int hashCode() {
        // Combined with multiplier 31; a null field contributes 0, matching the null-tolerant
        // comparisons in equals.
        int result = mediaId != null ? mediaId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
        result = 31 * result + (albumArtUri != null ? albumArtUri.hashCode() : 0);
        result = 31 * result + (browsable ? 1 : 0);
        result = 31 * result + playbackRes;
        return result;
    }

    @Override
    public String toString() {
        return "MediaItemData(mediaId=" + this.mediaId + ", title=" + this.title + ", subtitle=" + this.subtitle + ", albumArtUri=" + this.albumArtUri + ", browsable=" + this.browsable + ", playbackRes=" + this.playbackRes + ")";
    }

}
