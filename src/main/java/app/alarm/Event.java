package app.alarm;

/**
 * Holds a value together with a flag that marks it as handled.
 */
public final class Event<T> {

    public final T content;

    /**
     * Starts false and is never set in this class, so callers mark the event handled.
     */
    public boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }
}
