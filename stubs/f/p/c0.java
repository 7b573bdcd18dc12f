// Stand-in for the obfuscated name of androidx.lifecycle.ViewModelProvider.Factory.
package f.p;

import androidx.lifecycle.ViewModelProvider;

public interface c0 extends ViewModelProvider.Factory {
}
