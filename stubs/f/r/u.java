// Stand-in for Room's entry helpers: the database builder and the cursor column lookup.
package f.r;

import android.content.Context;
import android.database.Cursor;

public final class u {
    // A builder for the database class, whose generated <Class>_Impl it will make.
    public static androidx.room.RoomDatabase.Builder k(Context context, Class<? extends androidx.room.RoomDatabase> klass, String name) {
        return new androidx.room.RoomDatabase.Builder(context, klass, name);
    }

    // The index of the named column; IllegalArgumentException when the cursor has none.
    public static int l(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
