package app.analytics.core;

/**
 * Carries the event counts on a flush frame.
 */
public final class FlushAction {
    public final FlushState state;

    public FlushAction(FlushState flushState) {
        this.state = flushState;
    }
}
