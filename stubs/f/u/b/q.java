// Stand-in for androidx.recyclerview DiffUtil (obfuscated f.u.b.q): holds the item callback type.
package f.u.b;

public class q {
    // Item callback: a = same contents, b = same item, c = change payload (null by default).
    public abstract static class d_2<T> {
        public abstract boolean a(T oldItem, T newItem);

        public abstract boolean b(T oldItem, T newItem);

        public Object c(T oldItem, T newItem) {
            return null;
        }
    }
}
