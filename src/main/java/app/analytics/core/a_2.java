package app.analytics.core;

/**
 * A drop rule's result: whether the event is dropped and why, and for a flush frame the action
 * carrying the rule's counts.
 */
public final class a_2 {
    public final DropType dropType;
    public final Object action;

    public a_2(DropType dropType, Object action) {
        this.dropType = dropType;
        this.action = action;
    }
}
