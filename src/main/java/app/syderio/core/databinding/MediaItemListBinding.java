/*
 * Holds the media list layout's four views, fixed at construction: the root frame, the
 * RecyclerView of items, a loading spinner and an image for the network-error state.
 */
package app.syderio.core.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_mediaitem_list.
 */
public final class MediaItemListBinding {
    public final FrameLayout root;
    public final RecyclerView list;
    public final ProgressBar loadingSpinner;
    public final ImageView networkError;

    public MediaItemListBinding(FrameLayout root, RecyclerView list, ProgressBar loadingSpinner, ImageView networkError) {
        this.root = root;
        this.list = list;
        this.loadingSpinner = loadingSpinner;
        this.networkError = networkError;
    }
}
