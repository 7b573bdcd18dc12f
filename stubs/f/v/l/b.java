// Stand-in for Room's database helper that drops the FTS content sync triggers Room made.
package f.v.l;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public static void a(f.x.a.b db) {
        SQLiteDatabase sql = ((f.x.a.f.a) db).e;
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
