// Stand-in for androidx.recyclerview AsyncListDiffer's diff task: diffs in the background, applies on the main thread.
package androidx.recyclerview.widget;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncListDiffTask<T> implements Runnable {
    final AsyncListDiffer<T> differ;
    final List<T> oldList, newList;
    final int generation;
    final Runnable commitCallback;

    public AsyncListDiffTask(AsyncListDiffer<T> differ, List<T> oldList, List<T> newList, int generation, Runnable commitCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.generation = generation;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        DiffUtil.ItemCallback<T> cb = differ.mDiffCallback;
        AsyncListDiffer.Updates out = differ.mUpdateCallback;
        int n = oldList.size(), m = newList.size();
        // lcs[i][j]: longest run of same items common to oldList[i..] and newList[j..]
        int[][] lcs = new int[n + 1][m + 1];
        // Fills an n-by-m table with areItemsTheSame calls, where the library's DiffUtil uses
        // Myers' algorithm.
        for (int i = n - 1; i >= 0; i--)
            for (int j = m - 1; j >= 0; j--)
                lcs[i][j] = cb.areItemsTheSame(oldList.get(i), newList.get(j)) ? lcs[i + 1][j + 1] + 1
                        : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
        // walk both lists; pos is the position in the list as updated so far
        List<Runnable> updates = new ArrayList<>();
        int i = 0, j = 0, pos = 0;
        // Each update covers one item, where the library batches adjacent ones and can report
        // moves.
        while (i < n || j < m) {
            final int p = pos;
            if (i < n && j < m && cb.areItemsTheSame(oldList.get(i), newList.get(j)) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                T o = oldList.get(i++), nw = newList.get(j++);
                if (!cb.areContentsTheSame(o, nw)) {
                    Object payload = cb.getChangePayload(o, nw);
                    updates.add(() -> out.onChanged(p, 1, payload));
                }
                pos++;
            } else if (i < n && (j == m || lcs[i + 1][j] >= lcs[i][j + 1])) {
                i++;
                updates.add(() -> out.onRemoved(p, 1));
            } else {
                j++;
                pos++;
                updates.add(() -> out.onInserted(p, 1));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // a newer list was submitted meanwhile: drop this result
            if (differ.mMaxScheduledGeneration != generation) return;
            List<T> previousReadOnly = differ.mReadOnlyList;
            differ.mList = newList;
            differ.mReadOnlyList = Collections.unmodifiableList(newList);
            for (Runnable u : updates) u.run();
            differ.onCurrentListChanged(previousReadOnly, commitCallback);
        });
    }
}
