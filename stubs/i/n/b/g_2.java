// Stand-in for the obfuscated name of kotlin.jvm.internal.Lambda: the base of a lambda with its arity.
package i.n.b;

import kotlin.jvm.internal.Lambda;

public abstract class g_2 extends Lambda<Object> {
    public g_2(int arity) {
        super(arity);
    }
}
