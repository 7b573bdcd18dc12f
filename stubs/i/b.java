// Stand-in for the obfuscated name of kotlin.Lazy: a value made on its first getValue().
package i;

public interface b<T> extends kotlin.Lazy<T> {
}
