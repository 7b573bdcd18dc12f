// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: opens the database.
package f.x.a;

public interface c_2 {
    // the writable database, created or opened as needed
    b a();
}
