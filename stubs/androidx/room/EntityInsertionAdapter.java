// Stand-in for Room's EntityInsertionAdapter: compiles the subclass's INSERT, binds one entity and runs it.
package androidx.room;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase db;

    public EntityInsertionAdapter(RoomDatabase db) {
        this.db = db;
    }

    // the INSERT statement
    public abstract String createQuery();

    // binds the entity's values to the statement
    public abstract void bind(FrameworkSQLiteStatement stmt, T value);

    public final void insert(T value) {
        SQLiteStatement stmt = ((FrameworkSQLiteDatabase) db.mDatabase).mDelegate.compileStatement(createQuery());
        try {
            bind(new FrameworkSQLiteStatement(stmt), value);
            stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }
}
