// Stand-in for Room's DatabaseConfiguration: what a generated _Impl needs to build its open helper.
package androidx.room;

import android.content.Context;

public class DatabaseConfiguration {
    public final Context context;
    // database file name
    public final String name;

    public DatabaseConfiguration(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
