package app.analytics.core;

/**
 * A drop rule's result: whether the event is dropped and why, and for a flush frame the action
 * carrying the rule's counts.
 */
public final class DropResult {
    public final DropType dropType;
    public final Object action;

    public DropResult(DropType dropType, Object action) {
        this.dropType = dropType;
        this.action = action;
    }
}
