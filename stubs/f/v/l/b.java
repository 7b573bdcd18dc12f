// Stand-in for Room's database helper that drops the FTS content sync triggers Room made.
package f.v.l;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public static void a(SupportSQLiteDatabase db) {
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
