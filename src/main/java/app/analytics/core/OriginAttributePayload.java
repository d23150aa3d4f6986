package app.analytics.core;

/**
 * Frame of an origin attribute; origin names the origin.
 */
public class OriginAttributePayload extends FrameHeader {
    public final String origin;

    public OriginAttributePayload(String origin) {
        this.origin = origin;
    }
}
