// Stand-in for androidx.lifecycle.ViewModelStore: keeps view models by key and clears them with their owner.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    public final Map<String, Object> viewModels = new HashMap<>();

    public void clear() {
        for (Object viewModel : viewModels.values()) {
            if (viewModel instanceof AndroidViewModel) ((AndroidViewModel) viewModel).onCleared();
        }
        viewModels.clear();
    }
}
