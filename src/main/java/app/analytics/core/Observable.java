/*
 * Listeners sit in a list guarded by its own monitor.
 */
package app.analytics.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each published value to its subscribers, in the order they subscribed.
 */
public class Observable<T> {
    public final List<Listener<T>> listeners = new ArrayList<>();

    public void subscribe(Listener<T> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void publish(T value) {
        List<Listener<T>> current;
        synchronized (listeners) {
            // The copy is taken under the lock so callbacks run unlocked; a listener added
            // meanwhile hears only later values.
            current = new ArrayList<>(listeners);
        }
        for (Listener<T> listener : current) {
            listener.onUpdate(value);
        }
    }
}
