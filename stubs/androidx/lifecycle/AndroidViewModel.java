// Stand-in for androidx.lifecycle.AndroidViewModel: onCleared() runs when its store is cleared.
package androidx.lifecycle;

import android.app.Application;

public abstract class AndroidViewModel {
    public final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }

    protected void onCleared() {
    }
}
