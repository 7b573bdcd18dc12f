// Stand-in for androidx.recyclerview RecyclerView: a vertical LinearLayout holding one view per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private Adapter<ViewHolder> adapter;
    // the holders in adapter order, one per position (no recycling)
    final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    // Only vertical linear lists are used, which this view always is.
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.mObservable.view = null;
        this.adapter = (Adapter<ViewHolder>) adapter;
        // An adapter reports to one view only, so setting it on a second RecyclerView detaches the
        // first, which the library does not.
        if (adapter != null) adapter.mObservable.view = this;
        rebuild();
    }

    void rebuild() {
        for (ViewHolder h : holders) h.owner = null;
        holders.clear();
        removeAllViews();
        if (adapter != null) inserted(0, adapter.getItemCount());
    }

    void inserted(int pos, int count) {
        // Rows are created and bound at once for every inserted position, visible or not, where
        // the library defers this to layout.
        for (int i = pos; i < pos + count; i++) {
            ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            h.owner = this;
            holders.add(i, h);
            adapter.onBindViewHolder(h, i);
            addView(h.itemView, i);
        }
    }

    void removed(int pos, int count) {
        for (int i = 0; i < count; i++) {
            holders.remove(pos).owner = null;
            removeViewAt(pos);
        }
    }

    void changed(int pos, int count) {
        // The change payload is not passed on, where the library also binds through an
        // onBindViewHolder that takes a payload list.
        for (int i = pos; i < pos + count; i++) adapter.onBindViewHolder(holders.get(i), i);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final Observable mObservable = new Observable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    // The adapter's notifications, passed on to the RecyclerView showing it (if any).
    public static class Observable {
        RecyclerView view;

        // data set changed: rebuild every row
        public void notifyChanged() {
            if (view != null) view.rebuild();
        }

        public void inserted(int pos, int count) {
            if (view != null) view.inserted(pos, count);
        }

        public void removed(int pos, int count) {
            if (view != null) view.removed(pos, count);
        }

        public void changed(int pos, int count) {
            if (view != null) view.changed(pos, count);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        // current adapter position, -1 if not shown
        public final int getAdapterPosition() {
            return owner == null ? -1 : owner.holders.indexOf(this);
        }
    }

    public abstract static class LayoutManager {
    }
}
