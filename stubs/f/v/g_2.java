// Stand-in for Room's RoomOpenHelper: runs the generated delegate when the database is created and opened.
package f.v;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class g_2 {
    public final a delegate;

    // The schema check on open stands in for the identity hashes, which are not kept.
    public g_2(f.v.a config, a delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
    }

    // new database: make the tables, then tell the delegate
    public void create(SupportSQLiteDatabase db) {
        delegate.a(db);
        delegate.c(db);
    }

    // every open: check the schema, then tell the delegate
    public void open(SupportSQLiteDatabase db) {
        b result = delegate.g(db);
        if (!result.ok) {
            throw new IllegalStateException("The database does not match its schema: " + result.message);
        }
        delegate.d(db);
    }

    // The generated schema code: a create tables, b drop tables, c created, d opened,
    // e before and f after a migration, g schema check.
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(SupportSQLiteDatabase db);

        public abstract void b(SupportSQLiteDatabase db);

        public abstract void c(SupportSQLiteDatabase db);

        public abstract void d(SupportSQLiteDatabase db);

        public abstract void e(SupportSQLiteDatabase db);

        public abstract void f(SupportSQLiteDatabase db);

        public abstract b g(SupportSQLiteDatabase db);
    }

    public static class b {
        public final boolean ok;
        public final String message;

        public b(boolean ok, String message) {
            this.ok = ok;
            this.message = message;
        }
    }
}
