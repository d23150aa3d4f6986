package app.wallpaper.gl;

import lib.wallpaper.app.core.engine.live.gl.ChangeListener;

// Periodic tick: moves the image toward the sensor target and notifies the listener
public final class FrameTask implements Runnable {
    public final ParallaxRenderer renderer;
    @Override
    public final void run() {
        ParallaxRenderer r = this.renderer;
        // Ticks do nothing until onDrawFrame has run once since the last pause, because only it
        // sets this flag and stop clears it.
        if (!r.sensorActive) {
            return;
        }
        boolean changed = false;
        // Under the renderer's lock, so the gap is never taken while onDrawFrame applies and
        // clears the last one.
        synchronized (r) {
            if (r.strength != 0 &&
                    Math.abs(r.offsetX - r.targetX) > 0.0001 ||
                    Math.abs(r.offsetY - r.targetY) > 0.0001) {
                // The whole remaining gap is handed over at once. onDrawFrame applies it and
                // zeroes it, so a second tick before the next draw overwrites the delta rather
                // than adding to it.
                r.pendingDx = r.targetX - r.offsetX;
                r.pendingDy = r.targetY - r.offsetY;
                changed = true;
            }
        }

        long now = System.currentTimeMillis();
        boolean notify = true;
        // Without movement, still notify at most once every 300 ms
        if (!changed && now - r.lastUpdateTime > 300L) {
            r.lastUpdateTime = now;
        } else {
            notify = changed;
        }
        if (notify) {
            ChangeListener l = r.listener; if (l != null) l.requestRender();
        }
    }

    public FrameTask(ParallaxRenderer r) {
        this.renderer = r;
    }
}
