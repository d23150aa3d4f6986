/*
 * FrameDataSender set up with two fixed name strings; it adds no behavior of its own.
 */
package app.analytics.core;

public final class StreamingFramesSender extends FrameDataSender {

    public StreamingFramesSender() {
        super("Streaming", "FlurryStreamingWithFramesDataSender");
    }

}
