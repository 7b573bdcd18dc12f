// Stand-in for the obfuscated name of androidx.lifecycle.ViewModelStore.
package f.p;

import androidx.lifecycle.ViewModelStore;

public class g0 extends ViewModelStore {
}
