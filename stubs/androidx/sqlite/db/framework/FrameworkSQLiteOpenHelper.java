// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper: opens the database through a SQLiteOpenHelper that runs Room's open callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final OpenHelper mDelegate;

    public FrameworkSQLiteOpenHelper(Context context, String name, RoomOpenHelper callback) {
        mDelegate = new OpenHelper(context, name, callback);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // Each call makes a new wrapper, whereas the library reuses one wrapper per database.
        return new FrameworkSQLiteDatabase(mDelegate.getWritableDatabase());
    }

    static class OpenHelper extends SQLiteOpenHelper {
        private final RoomOpenHelper callback;

        OpenHelper(Context context, String name, RoomOpenHelper callback) {
            super(context, name, null, callback.delegate.version);
            this.callback = callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.create(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.open(new FrameworkSQLiteDatabase(db));
        }

        // The app has one schema version, so there is no migration to run.
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change throws here, whereas the library passes upgrades to its callback.
            throw new IllegalStateException("No migration from version " + oldVersion + " to " + newVersion);
        }
    }
}
