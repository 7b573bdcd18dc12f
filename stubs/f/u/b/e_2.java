// Stand-in for androidx.recyclerview AsyncListDiffer (obfuscated f.u.b.e_2): the list an adapter shows, updated by diffs.
package f.u.b;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class e_2<T> {
    private static final Executor BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "list-differ");
        t.setDaemon(true);
        return t;
    });

    public final Updates a;
    public final Config b = new Config(BACKGROUND);
    public final q.d_2<T> c;
    public List<T> e;
    public List<T> f = Collections.emptyList();
    public int g;

    public e_2(Updates updates, q.d_2<T> itemCallback) {
        this.a = updates;
        this.c = itemCallback;
    }

    // The list changed; no list listeners here, so only the commit callback runs.
    public void a(List<T> previous, Runnable commitCallback) {
        if (commitCallback != null) commitCallback.run();
    }

    // Where the updates go: a removed, c inserted, changed (with payload).
    public interface Updates {
        void a(int pos, int count);

        void c(int pos, int count);

        void changed(int pos, int count, Object payload);
    }

    public static class Config {
        public final Executor a;

        Config(Executor background) {
            this.a = background;
        }
    }
}
