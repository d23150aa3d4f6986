package wallpaper.layer;

import lib.wallpaper.app.core.engine.live.gl.ChangeListener;

// Periodic tick: moves the layers toward the sensor tilt and notifies the listener
public final class FrameTask implements Runnable {
    public final WallpaperRenderer renderer;

    @Override
    public final void run() {
        WallpaperRenderer r = this.renderer;
        // Ticks do nothing until onDrawFrame has run once since the last stop.
        if (!r.sensorReady) {
            return;
        }
        boolean changed = false;
        // Under the renderer's lock, so every layer of a frame pans by the same delta.
        synchronized (r) {
            if (Math.abs(r.offsetX - r.tiltX) > 0.0001 || Math.abs(r.offsetY - r.tiltY) > 0.0001) {
                // The whole remaining gap is handed to the next onDrawFrame, which applies and
                // clears it.
                r.pendingDeltaX = r.tiltX - r.offsetX;
                r.pendingDeltaY = r.tiltY - r.offsetY;
                changed = true;
            }
        }
        long now = System.currentTimeMillis();
        // Without movement, still notify every 300 ms, so the clock keeps time.
        if (!changed && now - r.lastSensorTime > 300L) {
            r.lastSensorTime = now;
            changed = true;
        }
        if (changed) {
            ChangeListener l = r.changeListener;
            if (l != null) l.requestRender();
        }
    }

    public FrameTask(WallpaperRenderer r) {
        this.renderer = r;
    }
}
