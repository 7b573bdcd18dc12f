// Stand-in for Room's EntityInsertionAdapter: compiles the subclass's INSERT, binds one entity and runs it.
package f.v;

import android.database.sqlite.SQLiteStatement;

public abstract class b<T> {
    private final f_2 db;

    public b(f_2 db) {
        this.db = db;
    }

    // the INSERT statement
    public abstract String b();

    // binds the entity's values to the statement
    public abstract void d(f.x.a.f.f_2 stmt, T value);

    public final void e(T value) {
        SQLiteStatement stmt = ((f.x.a.f.a) db.a_4).e.compileStatement(b());
        try {
            d(new f.x.a.f.f_2(stmt), value);
            stmt.executeInsert();
        } finally {
            stmt.close();
        }
    }
}
