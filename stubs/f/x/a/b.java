// Stand-in for androidx.sqlite's SupportSQLiteDatabase: an open database; its one form is f.x.a.f.a.
package f.x.a;

public interface b {
}
