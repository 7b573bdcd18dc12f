// Stand-in for Room's RoomDatabase: the open database, its transactions, and the builder of <Class>_Impl.
package f.v;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.List;

public abstract class f_2 {
    // Callbacks run when the database opens. The app registers none, so it stays null (the _Impl checks).
    public List<b> g;
    // The open database, set by the _Impl when the database opens.
    public SupportSQLiteDatabase a_4;
    private boolean allowMainThread;

    public abstract SupportSQLiteOpenHelper f(f.v.a config);

    public abstract e_2 e();

    // Called when the database opens. Nothing watches table changes, so there is nothing to set up.
    public void i(SupportSQLiteDatabase db) {
    }

    // Throws on the main thread unless the builder allowed main-thread queries.
    public void b() {
        if (!allowMainThread && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public void c() {
        sql().beginTransaction();
    }

    public void l() {
        sql().setTransactionSuccessful();
    }

    public void g() {
        sql().endTransaction();
    }

    private SQLiteDatabase sql() {
        return ((FrameworkSQLiteDatabase) a_4).mDelegate;
    }

    // Builder: b() makes the <Class>_Impl and opens its database.
    public static class a {
        private final Context context;
        private final Class<? extends f_2> klass;
        private final String name;
        // allow queries on the main thread
        public boolean h;

        public a(Context context, Class<? extends f_2> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public f_2 b() {
            f_2 db;
            try {
                db = (f_2) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + klass.getName() + "_Impl", e);
            }
            db.allowMainThread = h;
            // opening runs the create and open callbacks, which set a_4
            db.f(new f.v.a(context, name)).getWritableDatabase();
            return db;
        }
    }

    public abstract static class b {
        public abstract void a(SupportSQLiteDatabase db);
    }
}
