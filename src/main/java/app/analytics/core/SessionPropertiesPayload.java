package app.analytics.core;

/**
 * Frame of a session-properties parameter; key names the parameter.
 */
public class SessionPropertiesPayload extends FrameHeader {
    public final String key;

    public SessionPropertiesPayload(String key) {
        this.key = key;
    }
}
