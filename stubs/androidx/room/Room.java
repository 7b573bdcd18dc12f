// Stand-in for androidx.room.Room: makes the database builder.
package androidx.room;

import android.content.Context;

public final class Room {
    // A builder for the database class, whose generated <Class>_Impl it will make.
    public static RoomDatabase.Builder databaseBuilder(Context context, Class<? extends RoomDatabase> klass, String name) {
        return new RoomDatabase.Builder(context, klass, name);
    }
}
