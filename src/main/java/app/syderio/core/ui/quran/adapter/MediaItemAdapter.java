/*
 * Binds MediaItemData rows for a RecyclerView and keeps the list in an AsyncListDiffer. The
 * differ's change callbacks are forwarded to the adapter's observers, so single rows are inserted,
 * removed or rebound rather than the whole list being redrawn. Counting, binding and clicks all
 * read the differ's read-only list, so they work on the same current list.
 */
package app.syderio.core.ui.quran.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaItemData;

import com.eldaren.syderio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the media items of a browsable id, one row each (title, subtitle and the playback icon).
 * The list lives in {@link #differ}; a click on a row hands its item to onClick.
 */
public class MediaItemAdapter extends RecyclerView.Adapter<MediaItemAdapter.ViewHolder> {
    public final AsyncListDiffer<MediaItemData> differ;
    private final Function1<MediaItemData, Unit> onClick;

    public MediaItemAdapter(Function1<MediaItemData, Unit> onClick) {
        this.onClick = onClick;
        // the differ's updates become this adapter's notifications
        differ = new AsyncListDiffer<>(new AsyncListDiffer.Updates() {
            @Override
            public void onRemoved(int pos, int count) {
                mObservable.removed(pos, count);
            }

            @Override
            public void onInserted(int pos, int count) {
                mObservable.inserted(pos, count);
            }

            @Override
            public void onChanged(int pos, int count, Object payload) {
                // The payload is dropped, so a change always rebinds the whole row.
                mObservable.changed(pos, count);
            }
        }, MediaItemData.DIFF_CALLBACK);
    }

    @Override
    public int getItemCount() {
        return differ.mReadOnlyList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MediaItemData item = differ.mReadOnlyList.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // A playbackRes of 0 means no icon; the drawable is cleared explicitly because a recycled
        // holder may still show the icon of the row it held before.
        if (item.playbackRes != 0) {
            holder.state.setImageResource(item.playbackRes);
        } else {
            holder.state.setImageDrawable(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView subtitle;
        public final ImageView state;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.media_item_title);
            subtitle = itemView.findViewById(R.id.media_item_subtitle);
            state = itemView.findViewById(R.id.media_item_state);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is negative when the row has been removed or the list is
                // being updated, so a click in that window is dropped instead of indexing the
                // list.
                int position = getAdapterPosition();
                if (position >= 0) onClick.invoke(differ.mReadOnlyList.get(position));
            });
        }
    }
}
