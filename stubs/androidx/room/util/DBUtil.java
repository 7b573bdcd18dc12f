// Stand-in for Room's DBUtil: runs a RoomSQLiteQuery on the database's open SQLiteDatabase.
package androidx.room.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class DBUtil {
    // maybeCopy is not used: the cursor reads the database directly.
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return ((FrameworkSQLiteDatabase) db.mDatabase).mDelegate.rawQueryWithFactory((sqlDb, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.sql, null, null, signal);
    }
}
