// Stand-in for the obfuscated name of androidx.lifecycle.Observer.
package f.p;

public interface s<T> {
    void a(T value);
}
