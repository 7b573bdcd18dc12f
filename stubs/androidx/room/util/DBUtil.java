// Stand-in for Room's DBUtil: runs a RoomSQLiteQuery on the database's open SQLiteDatabase.
package androidx.room.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DBUtil {
    // maybeCopy is not used: the cursor reads the database directly.
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // Queries the delegate directly, skipping the main-thread check that RoomDatabase.query
        // makes in the library.
        return ((FrameworkSQLiteDatabase) db.mDatabase).mDelegate.rawQueryWithFactory((sqlDb, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }

    // Drops the FTS content sync triggers Room made.
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        SQLiteDatabase sql = ((FrameworkSQLiteDatabase) db).mDelegate;
        List<String> names = new ArrayList<>();
        try (Cursor c = sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (c.moveToNext()) {
                if (c.getString(0).startsWith("room_fts_content_sync_")) {
                    names.add(c.getString(0));
                }
            }
        }
        for (String name : names) {
            sql.execSQL("DROP TRIGGER IF EXISTS `" + name + "`");
        }
    }
}
