/*
 * Read-only view of a recorded event: its frame, type, timestamps, flag byte and enabled state.
 */
package app.analytics.core;

import com.flurry.sdk.jo;

public interface AnalyticsEvent {
    long getElapsedTime();

    byte getFlags();

    FrameHeader getFrame();

    String getJsonString();

    jo getType();

    long getTimestamp();

    boolean isEnabled();
}
