// Stand-in for Room's RoomDatabase: the open database, its transactions, and the builder of <Class>_Impl.
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.List;

public abstract class RoomDatabase {
    // Callbacks run when the database opens. The app registers none, so it stays null (the _Impl checks).
    public List<Callback> mCallbacks;
    // The open database, set by the _Impl when the database opens.
    public SupportSQLiteDatabase mDatabase;
    private boolean allowMainThread;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public abstract InvalidationTracker createInvalidationTracker();

    // Called when the database opens. Nothing watches table changes, so there is nothing to set up.
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    // Throws on the main thread unless the builder allowed main-thread queries.
    public void assertNotMainThread() {
        if (!allowMainThread && Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread");
        }
    }

    public void beginTransaction() {
        sql().beginTransaction();
    }

    public void setTransactionSuccessful() {
        sql().setTransactionSuccessful();
    }

    public void endTransaction() {
        sql().endTransaction();
    }

    private SQLiteDatabase sql() {
        return ((FrameworkSQLiteDatabase) mDatabase).mDelegate;
    }

    // Builder: build() makes the <Class>_Impl and opens its database.
    public static class Builder {
        private final Context context;
        private final Class<? extends RoomDatabase> klass;
        private final String name;
        // allow queries on the main thread
        public boolean mAllowMainThreadQueries;

        public Builder(Context context, Class<? extends RoomDatabase> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public RoomDatabase build() {
            RoomDatabase db;
            try {
                db = (RoomDatabase) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + klass.getName() + "_Impl", e);
            }
            db.allowMainThread = mAllowMainThreadQueries;
            // opening runs the create and open callbacks, which set mDatabase
            db.createOpenHelper(new DatabaseConfiguration(context, name)).getWritableDatabase();
            return db;
        }
    }

    public abstract static class Callback {
        public abstract void onOpen(SupportSQLiteDatabase db);
    }
}
