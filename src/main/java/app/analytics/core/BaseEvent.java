/*
 * Base for analytics events that stamps wall-clock and elapsed-realtime times at creation, holds a
 * frame, and derives a JSON string and a flag byte from it.
 */
package app.analytics.core;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class BaseEvent implements AnalyticsEvent {
    public FrameHeader frame;
    public boolean enabled;
    /**
     * Field initializers run when the object is built, so both times mark creation, not sending.
     */
    public long timestamp = System.currentTimeMillis();
    public long elapsedTime = SystemClock.elapsedRealtime();

    public BaseEvent(FrameHeader frameHeader) {
        this.frame = frameHeader;
        this.enabled = true;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    @Override
    public final String getJsonString() {
        try {
            // A JSONException from the frame yields an empty string rather than propagating.
            return this.frame.toJson().toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final FrameHeader getFrame() {
        return this.frame;
    }

    @Override
    public final byte getFlags() {
        // Bit 0x80 is always set and bit 0x01 is added when disabled, so an enabled event gives
        // byte -128 and a disabled one -127.
        byte flags = (byte) 0;
        if (!enabled) {
            flags= (byte) (flags | 1);
        }
        return (byte) (flags | 128);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
