// Stand-in for Room's CursorUtil: the cursor column lookup.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    // The index of the named column; IllegalArgumentException when the cursor has none.
    public static int getColumnIndexOrThrow(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
