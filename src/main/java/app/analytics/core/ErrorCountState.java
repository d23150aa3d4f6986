package app.analytics.core;

/**
 * Errors counted since the last reset, reported on a flush frame.
 */
public final class ErrorCountState {
    public final int errorCount;

    public ErrorCountState(int errorCount) {
        this.errorCount = errorCount;
    }
}
