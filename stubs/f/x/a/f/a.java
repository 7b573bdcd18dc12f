// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase: the database over android.database.sqlite.
package f.x.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a implements f.x.a.b {
    public final SQLiteDatabase e;

    public a(SQLiteDatabase e) {
        this.e = e;
    }
}
