// Stand-in for the obfuscated name of androidx.lifecycle.MutableLiveData: k and j set the value.
package f.p;

import androidx.lifecycle.LiveData;

public class r<T> extends LiveData<T> {
    @Override
    public void k(T value) {
        super.k(value);
    }

    public void j(T value) {
        super.k(value);
    }
}
