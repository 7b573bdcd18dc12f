// Stand-in for androidx.lifecycle.MutableLiveData: a LiveData whose value can be set from outside.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public void postValue(T value) {
        super.setValue(value);
    }
}
