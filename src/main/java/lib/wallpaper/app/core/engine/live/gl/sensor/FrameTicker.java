/*
 * Forwards rotation-vector sensor events to a FrameListener while registered. The constructor
 * looks up SensorManager and the default rotation-vector sensor and turns rate into a sampling
 * period; start registers for that period, stop unregisters, and register and unregister just call
 * start and stop.
 */
package lib.wallpaper.app.core.engine.live.gl.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Feeds rotation-vector readings to a listener about rate times a second while started.
 */
public class FrameTicker implements SensorEventListener {

    public interface FrameListener {
        void onSensorChanged(SensorEvent event);
    }

    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final FrameListener listener;
    public final int periodUs;

    public FrameTicker(Context context, FrameListener listener, int rate) {
        this.listener = listener;
        // Whole microseconds per sample: rate 60 gives 1000000 / 60 = 16666, and a rate of 0
        // throws ArithmeticException.
        this.periodUs = 1000000 / rate;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void start() {
        // A device without a rotation-vector sensor gets null here, so start does nothing and no
        // events arrive.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, periodUs);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    public void register() {
        start();
    }

    public void unregister() {
        stop();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        listener.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
