// Stand-in for androidx.sqlite's FrameworkSQLiteStatement: a compiled statement over android.database.sqlite.
package f.x.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 {
    public final SQLiteStatement e;

    public f_2(SQLiteStatement e) {
        this.e = e;
    }
}
