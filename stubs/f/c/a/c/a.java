// Stand-in for the obfuscated name of androidx.arch.core.util.Function: maps one value to another.
package f.c.a.c;

public interface a<I, O> {
    O a(I input);
}
