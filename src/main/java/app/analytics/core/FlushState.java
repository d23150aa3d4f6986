package app.analytics.core;

/**
 * Event counts reported on a flush frame: custom plus dropped ids, and whether none was dropped.
 */
public final class FlushState {
    public final int eventCount;
    public final boolean noneDropped;

    public FlushState(int eventCount, boolean noneDropped) {
        this.eventCount = eventCount;
        this.noneDropped = noneDropped;
    }
}
