// Stand-in for androidx.recyclerview DiffUtil: holds the item callback type.
package androidx.recyclerview.widget;

public class DiffUtil {
    // Item callback; the change payload is null by default.
    public abstract static class ItemCallback<T> {
        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }
}
