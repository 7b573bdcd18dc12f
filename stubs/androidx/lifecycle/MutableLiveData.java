// Stand-in for androidx.lifecycle.MutableLiveData: k and j set the value.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void k(T value) {
        super.k(value);
    }

    public void j(T value) {
        super.k(value);
    }
}
