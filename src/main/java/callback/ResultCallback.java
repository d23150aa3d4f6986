package callback;

/**
 * Marker for a callback that carries a result.
 */
public interface ResultCallback {
}
