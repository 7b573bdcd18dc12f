// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: opens the database.
package androidx.sqlite.db;

public interface SupportSQLiteOpenHelper {
    // the writable database, created or opened as needed
    SupportSQLiteDatabase getWritableDatabase();
}
