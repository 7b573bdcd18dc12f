// Stand-in for the obfuscated name of kotlin.jvm.internal.Reflection: the KClass of a Java class.
package i.n.b;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class h_2 {
    public static KClass a(Class<?> javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
