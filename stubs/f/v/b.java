// Stand-in for Room's EntityInsertionAdapter: compiles the subclass's INSERT, binds one entity and runs it.
package f.v;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

public abstract class b<T> {
    private final f_2 db;

    public b(f_2 db) {
        this.db = db;
    }

    // the INSERT statement
    public abstract String b();

    // binds the entity's values to the statement
    public abstract void d(FrameworkSQLiteStatement stmt, T value);

    public final void e(T value) {
        SQLiteStatement stmt = ((FrameworkSQLiteDatabase) db.a_4).mDelegate.compileStatement(b());
        try {
            d(new FrameworkSQLiteStatement(stmt), value);
            stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }
}
