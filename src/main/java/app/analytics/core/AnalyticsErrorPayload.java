package app.analytics.core;

/**
 * Frame of an analytics error; errorId names the error.
 */
public class AnalyticsErrorPayload extends FrameHeader {
    public final String errorId;

    public AnalyticsErrorPayload(String errorId) {
        this.errorId = errorId;
    }
}
