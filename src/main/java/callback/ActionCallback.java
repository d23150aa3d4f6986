package callback;

/**
 * Marker for a callback that carries no result.
 */
public interface ActionCallback {
}
