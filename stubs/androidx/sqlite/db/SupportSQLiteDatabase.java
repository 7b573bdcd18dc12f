// Stand-in for androidx.sqlite's SupportSQLiteDatabase: an open database; its one form is FrameworkSQLiteDatabase.
package androidx.sqlite.db;

public interface SupportSQLiteDatabase {
}
