/*
 * Renders a tilt-driven parallax wallpaper. Rotation sensor readings set a target offset, a
 * FrameTask scheduled every 16 ms turns the gap into a pending move under this object's lock, and
 * onDrawFrame applies that move to the image camera and draws. Strength comes from the level and
 * the scroll setting, and it scales both the tilt response and the camera zoom. start and stop
 * begin and end the tick loop; stop also forgets the neutral pose, and the first frame after it
 * re-enables sensor handling.
 */
package app.wallpaper.gl;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.data.settings.WallpaperSettingsBase;

import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.ModeProvider;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ParallaxRenderer implements RendererCallback, ModeProvider {
    public final Context context;
    public boolean enabled = true;
    public boolean sensorActive;
    public float offsetX, offsetY, targetX, targetY, strength, aspect,
            lastRotation[], zoom, scale, pendingDx, pendingDy;
    public WallpaperSettingsBase material;
    public ImageRenderer imageRenderer;
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> scheduledTask;
    public final Runnable updateTask = new FrameTask(this);
    public long lastUpdateTime;
    public ChangeListener listener;
    public float sensitivity = 1.0F, ratio = 0.5625F;
    public int level;
    public float[] projectionMatrix = new float[16];

    /**
     * Only wallpaper type 1 gets an image renderer; for other types imageRenderer stays null.
     */
    public ParallaxRenderer(Context context, WallpaperSettingsBase wallpaperMaterial) {
        this.context = context;
        if (wallpaperMaterial.wallpaperType == 1) {
            if (material != null && Objects.equals(material.wallpaperPath, wallpaperMaterial.wallpaperPath)) {
                if (material.speed != wallpaperMaterial.speed) {
                    material.speed = wallpaperMaterial.speed;
                }
                if (material.range != wallpaperMaterial.range) {
                    material.range = wallpaperMaterial.range;
                    setLevel(wallpaperMaterial.range);
                }
                if (material.scrolling != wallpaperMaterial.scrolling) {
                    material.scrolling = wallpaperMaterial.scrolling;
                    enabled = wallpaperMaterial.scrolling;
                    setLevel(this.level);
                }
                return;
            }
            String wallpaperPath = wallpaperMaterial.wallpaperPath;
            // setLevel runs twice. The first call stores the range while enabled still holds its
            // previous value, and the second recomputes strength once enabled reflects the
            // scrolling setting.
            setLevel(wallpaperMaterial.range);
            enabled = wallpaperMaterial.scrolling;
            setLevel(level);
            imageRenderer = new ImageRenderer(context, wallpaperPath);
            material = wallpaperMaterial;
        }
    }

    @Override
    public void release() {
        if (material != null) {
            material = null;
        }
        imageRenderer.release();
        // Ends the frame loop and its thread; start schedules nothing afterwards.
        executor.shutdown();
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void setListener(ChangeListener l) {
        listener = l;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!sensorActive) {
            return;
        }

        float[] rot = new float[9];
        SensorManager.getRotationMatrixFromVector(rot, event.values);
        // The first reading after a resume becomes the neutral pose; stop clears it, so the
        // pose is captured again each time.
        if (lastRotation == null) {
            lastRotation = rot;
            return;
        }

        float[] deltas = new float[3];
        SensorManager.getAngleChange(deltas, rot, lastRotation);
        // getAngleChange yields azimuth, pitch and roll changes in radians; roll drives x and
        // pitch drives y. Example: strength 0.06 and a 30 degree roll give an x target of 0.5 ×
        // 0.06 = 0.03.
        targetX = (float) -(Math.sin(-deltas[2]) * strength);
        targetY = (float) (Math.sin(deltas[1]) * strength);
    }

    @Override
    public void stop(boolean isLiveWallpaper) {
        if (scheduledTask != null) scheduledTask.cancel(true);
        sensorActive = false; lastRotation = null;
    }

    @Override
    public void start(boolean isLiveWallpaper) {
        if (scheduledTask != null) scheduledTask.cancel(true);
        if (!executor.isShutdown()) {
            // Ticks begin at once and repeat every 16 ms, about 60 per second, on the single
            // executor thread.
            scheduledTask = executor.scheduleAtFixedRate(updateTask, 0L, 16L, TimeUnit.MILLISECONDS);
        }
    }

    // Computes the image scale and the camera distance from the aspect ratio and parallax strength
    public final void updateZoom() {
        if (sensitivity > 0) {
            // Example with sensitivity 1: the cap is 4/3 times aspect. Aspect 0.5 gives a cap of
            // 0.667, and ratio 0.5625 stays below it and at least aspect, so scale is 0.5625 / 0.5
            // = 1.125.
            if (ratio > (1.0F + 1.0F / (sensitivity * 3.0F)) * aspect) {
                scale = 1.0F + 1.0F / (sensitivity * 3.0F);
            } else {
                scale = (ratio >= aspect) ? (ratio / aspect) : 1.0F;
            }
        } else {
            scale = 1.0F;
        }

        // Zoom is the camera height, lowered as strength grows: aspect 0.5 and strength 0.06 give
        // 1 − 0.06 / 0.5 = 0.88.
        if (aspect < 1) {
            zoom = 1 - strength / aspect;
        } else {
            zoom = 1 - aspect * strength;
        }
    }

    public void setLevel(int l) {
        level = l;
        if (enabled) {
            // Example: level 0 gives 0.03 and level 10 gives 0.06. With scrolling off, strength is
            // 0, which also leaves zoom at 1.
            strength = 0.03F + l * 0.003F;
        } else {
            strength = 0.0F;
        }
        updateZoom();
        ChangeListener ch = listener;
        if (ch != null) ch.requestRender();
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // The pending move is applied to both this offset and the image camera, then cleared, so
        // each move is used once.
        offsetX += pendingDx; offsetY += pendingDy;
        imageRenderer.pan(pendingDx, pendingDy);
        // draw only sets the matrix and loadTexture issues the actual draw, so this order must
        // hold.
        imageRenderer.draw(projectionMatrix, zoom);
        imageRenderer.loadTexture();
        pendingDx = 0.0F; pendingDy = 0.0F;
        sensorActive = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // A zero size is treated as 1 to keep the aspect division finite.
        h = (h == 0) ? 1 : h;
        w = (w == 0) ? 1 : w;

        aspect = (float) w / h;
        GLES20.glViewport(0,0,w,h);
        // A near plane of 0.1 and a far plane of 2.0 keep the image plane at z 0 visible from any
        // camera height between them.
        Matrix.frustumM(projectionMatrix, 0, -0.1F, 0.1F, -0.1F, 0.1F, 0.1F, 2.0F);
        imageRenderer.setViewport(w, h);
        updateZoom();
        // Offsets restart at zero here, matching setViewport's reset of the image camera.
        offsetX = offsetY = 0.0F;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        imageRenderer.reset();
    }
}
