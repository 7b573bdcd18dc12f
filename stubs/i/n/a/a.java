// Stand-in for the obfuscated name of kotlin.jvm.functions.Function0: a function of no argument.
package i.n.a;

public interface a<R> {
    Object a();
}
