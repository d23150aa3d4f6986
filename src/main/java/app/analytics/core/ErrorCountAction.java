package app.analytics.core;

/**
 * Carries the error count on a flush frame.
 */
public final class ErrorCountAction {
    public final ErrorCountState state;

    public ErrorCountAction(ErrorCountState errorCountState) {
        this.state = errorCountState;
    }
}
