package lib.wallpaper.app.core.engine.live.gl;

import android.hardware.SensorEvent;

/**
 * A renderer that follows the rotation sensor.
 */
public interface ModeProvider {
    void onSensorChanged(SensorEvent event);
}
