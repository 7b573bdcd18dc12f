// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper: a SQLiteOpenHelper that runs Room's open callback.
package f.x.a.f;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 extends SQLiteOpenHelper implements f.x.a.c_2 {
    private final f.v.g_2 callback;

    public c_2(Context context, String name, f.v.g_2 callback) {
        super(context, name, null, callback.delegate.version);
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.create(new a(db));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.open(new a(db));
    }

    // The app has one schema version, so there is no migration to run.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("No migration from version " + oldVersion + " to " + newVersion);
    }

    @Override
    public f.x.a.b a() {
        return new a(getWritableDatabase());
    }
}
