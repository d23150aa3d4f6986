package app.analytics.core;

/**
 * Receives each value an observable publishes.
 */
public interface Listener<T> {
    void onUpdate(T value);
}
