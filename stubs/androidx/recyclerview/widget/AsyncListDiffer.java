// Stand-in for androidx.recyclerview AsyncListDiffer: the list an adapter shows, updated by diffs.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncListDiffer<T> {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "list-differ");
        t.setDaemon(true);
        return t;
    });

    public final Updates mUpdateCallback;
    public final Config mConfig = new Config(BACKGROUND);
    public final DiffUtil.ItemCallback<T> mDiffCallback;
    public List<T> mList;
    public List<T> mReadOnlyList = Collections.emptyList();
    public int mMaxScheduledGeneration;

    public AsyncListDiffer(Updates updates, DiffUtil.ItemCallback<T> itemCallback) {
        this.mUpdateCallback = updates;
        this.mDiffCallback = itemCallback;
    }

    // The list changed; no list listeners here, so only the commit callback runs.
    public void onCurrentListChanged(List<T> previous, Runnable commitCallback) {
        if (commitCallback != null) commitCallback.run();
    }

    // Where the updates go: removed, inserted, changed (with payload).
    public interface Updates {
        void onRemoved(int pos, int count);

        void onInserted(int pos, int count);

        void onChanged(int pos, int count, Object payload);
    }

    public static class Config {
        public final Executor mBackgroundThreadExecutor;

        Config(Executor background) {
            this.mBackgroundThreadExecutor = background;
        }
    }
}
