package app.analytics.core;

/**
 * A sender of frame data, known by its name and its log tag.
 */
public class FrameDataSender {
    public final String name;
    public final String logTag;

    public FrameDataSender(String name, String logTag) {
        this.name = name;
        this.logTag = logTag;
    }
}
