// Stand-in for the obfuscated name of androidx.lifecycle.AndroidViewModel: a() runs when its store is cleared.
package f.p;

import android.app.Application;

public abstract class a {
    public final Application application;

    public a(Application application) {
        this.application = application;
    }

    public void a() {
    }
}
