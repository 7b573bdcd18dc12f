// Stand-in for Room's RoomOpenHelper: runs the generated delegate when the database is created and opened.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomOpenHelper {
    public final Delegate delegate;

    // The schema check on open stands in for the identity hashes, which are not kept.
    public RoomOpenHelper(DatabaseConfiguration config, Delegate delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
    }

    // new database: make the tables, then tell the delegate
    public void create(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        delegate.onCreate(db);
    }

    // every open: check the schema, then tell the delegate
    public void open(SupportSQLiteDatabase db) {
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.ok) {
            throw new IllegalStateException("The database does not match its schema: " + result.message);
        }
        delegate.onOpen(db);
    }

    // The generated schema code.
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean ok;
        public final String message;

        public ValidationResult(boolean ok, String message) {
            this.ok = ok;
            this.message = message;
        }
    }
}
