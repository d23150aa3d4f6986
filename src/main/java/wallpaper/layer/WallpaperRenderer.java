/*
 * Runs a layered parallax wallpaper described by config.json in the wallpaper directory. The
 * constructor parses that file into one ImageLayer per configured layer plus an optional
 * ClockLayer. setRange derives tiltScale and zoomFactor. The GL callbacks then drive every layer
 * in list order: onSurfaceCreated resets them, onSurfaceChanged passes the viewport and recomputes
 * scale, and onDrawFrame pans, positions and draws each one. start and stop schedule and cancel a
 * 16 ms repeating task, and rotation-vector readings become tiltX and tiltY once frames are being
 * drawn.
 */
package wallpaper.layer;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.data.settings.WallpaperSettingsBase;
import lib.wallpaper.app.core.engine.live.gl.ChangeListener;
import lib.wallpaper.app.core.engine.live.gl.Layer;
import lib.wallpaper.app.core.engine.live.gl.ModeProvider;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c.Wall4dConfigNew;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallpaperRenderer implements RendererCallback, ModeProvider {
    public final Context context;
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public ScheduledFuture<?> scheduledTask;
    /**
     * Draw order: later entries are blended over earlier ones. Null when the wallpaper type is not
     * 2 or config.json could not be parsed.
     */
    public List<Layer> layers;
    public ChangeListener changeListener;
    public final Runnable frameTask = new FrameTask(this);
    public WallpaperSettingsBase config;
    public float screenAspect;
    public float aspectFactor;
    public float zoomFactor;
    /**
     * Largest tilt value and the margin the zoom leaves for it, derived from range in setRange.
     */
    public float tiltScale;
    public boolean sensorReady;
    public float[] previousRotation;
    public int range;
    public float speed = 1;
    public float tiltX;
    public float tiltY;
    public float offsetX;
    public float offsetY;
    public float pendingDeltaX;
    public float pendingDeltaY;
    /**
     * 9:16 portrait width over height, compared with screenAspect in updateScale.
     */
    public float designAspect = 9f / 16f;
    public float[] projectionMatrix = new float[16];
    public long lastSensorTime;

    public WallpaperRenderer(Context context, WallpaperSettingsBase newConfig) {
        this.context = context;

        // Only wallpaper type 2 builds anything; for other types layers stays null and the GL
        // callbacks touch no layer.
        if (newConfig.wallpaperType != 2) return;
        if (config != null && Objects.equals(config.wallpaperPath, newConfig.wallpaperPath)) {
            //同一个壁纸
            if (config.speed != newConfig.speed) {
                config.speed = newConfig.speed;
            }
            if (config.range != newConfig.range) {
                config.range = newConfig.range;
                setRange(config.range);
            }
        } else {
            String wrapDirPath = newConfig.wallpaperPath + File.separator;
            String jsonPath = wrapDirPath + "config.json";
            String jsonString = null;
            File jsonFile = StringUtils.isSpace(jsonPath) ? null : new File(jsonPath);
            byte[] bytes = null;
            if (FileUtils.isFileExists(jsonFile)) {
                try {
                    // Reads the whole file into memory in 512 KB chunks. Both streams are closed
                    // in finally, and bytes stays null if a read fails.
                    InputStream is = new BufferedInputStream(new FileInputStream(jsonFile), 512 * 1024);
                    ByteArrayOutputStream bos = null;

                    try {
                        bos = new ByteArrayOutputStream();
                        byte[] buffer = new byte[512 * 1024];

                        int read;
                        while ((read = is.read(buffer, 0, buffer.length)) != -1) {
                            bos.write(buffer, 0, read);
                        }

                        bytes = bos.toByteArray();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (bos != null) {
                            try {
                                bos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (bytes != null) {
                // StringUtils.isSpace(null) is true, so the bytes are decoded with the platform
                // default charset.
                if (StringUtils.isSpace(null)) {
                    jsonString = new String(bytes);
                } else {
                    try {
                        jsonString = new String(bytes, (String) null);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        jsonString = "";
                    }
                }
            }
            // Shared Gson instance: the delegate one if set, else a cached default one
            Wall4dConfigNew wallConfig = GsonUtils.getGson().fromJson(jsonString, Wall4dConfigNew.class);
            // Without a readable config.json there is nothing to draw: layers and config stay null.
            if (wallConfig == null) return;
            // The file's speed and range replace those in newConfig. setRange runs before any
            // layer exists, and with no listener set yet it requests no render.
            newConfig.speed = wallConfig.getSpeed();
            newConfig.range = wallConfig.getRange();
            setRange(newConfig.range);
            layers = new ArrayList<>();
            // One ImageLayer per config entry, in file order, each given the directory path with
            // its trailing separator.
            for (Wall4dConfigNew.LayerConfig l : wallConfig.getLayerConfigs()) {
                layers.add(new ImageLayer(context, wrapDirPath, l));
            }
            // An index of 0 or less means no clock, and a clock is added only when its dial image
            // exists. With three image layers, index 1 puts the clock second, drawn over the first
            // image; index 5 appends it on top.
            if (wallConfig.getClockIndex() > 0) {
                Wall4dConfigNew.WallClockConfig cconfig = wallConfig.getClockConfig();
                String img = wrapDirPath + cconfig.getBp_img();
                if (FileUtils.isFileExists(img)) {
                    // ClockLayer.setViewport issues these same five requests again and waits for
                    // each one.
                    Glide.with(context).asBitmap().load(wrapDirPath + cconfig.getBp_img()).submit();
                    Glide.with(context).asBitmap().load(wrapDirPath + cconfig.getFz_img()).submit();
                    Glide.with(context).asBitmap().load(wrapDirPath + cconfig.getSz_img()).submit();
                    Glide.with(context).asBitmap().load(wrapDirPath + cconfig.getMz_img()).submit();
                    Glide.with(context).asBitmap().load(wrapDirPath + cconfig.getZz_img()).submit();
                    ClockLayer clock = new ClockLayer(context, wrapDirPath, cconfig);
                    if (wallConfig.getClockIndex() < layers.size()) {
                        layers.add(wallConfig.getClockIndex(), clock);
                    } else {
                        layers.add(clock);
                    }
                }
            }

            // Stored only after a successful parse.
            config = newConfig;
        }
    }

    @Override
    public void release(){
        if (config != null) {
            config = null;
        }
        if (layers != null) {
            for (Layer l : layers){
                l.release();
            }
        }
        // Ends the frame loop and its thread; start schedules nothing afterwards.
        scheduler.shutdown();
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public void setListener(ChangeListener listener) {
        changeListener = listener;
    }

    /**
     * Readings are ignored until the first frame is drawn and again after stop. The first
     * reading after that becomes the reference. previousRotation is not updated afterwards, so
     * tilt is measured from that reference, and each value stays within ±tiltScale.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!sensorReady) return;
        float[] rotationMatrix9 = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix9, event.values);
        if (previousRotation == null) {
            previousRotation = rotationMatrix9;
            return;
        }
        float[] angles = new float[3];
        // getAngleChange fills the rotations about z, x and y between the reference and the
        // current matrix. Rotation about y drives tiltX and rotation about x drives tiltY; 30°
        // gives 0.5 × tiltScale.
        SensorManager.getAngleChange(angles, rotationMatrix9, previousRotation);
        //横向
        tiltX = (float) -(Math.sin(-angles[2]) * tiltScale);
        //纵向
        tiltY = (float) (Math.sin(angles[1]) * tiltScale);
    }

    @Override
    public void stop(boolean immediate) {
        if (scheduledTask != null) {
            // cancel(true) also interrupts a run already in progress.
            scheduledTask.cancel(true);
        }
        sensorReady = false;
        previousRotation = null;
    }

    @Override
    public void start(boolean active) {
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        if (!scheduler.isShutdown()) {
            // Starts at once and repeats every 16 ms, about 62 times a second; any earlier task
            // was cancelled above, so only one runs.
            scheduledTask = scheduler.scheduleAtFixedRate(frameTask, 0, 16, TimeUnit.MILLISECONDS);
        }
    }

    public final void updateScale() {
        if (speed > 0) {
            // With speed 1 the cap is 1 + 1/3 ≈ 1.333. A 0.4 screen gives 0.4 × 1.333 = 0.533 <
            // 0.5625, so the cap is used. A 0.5 screen gives 0.5625 / 0.5 = 1.125. A screen wider
            // than 9:16 gets 1.
            if (designAspect>screenAspect * (1f+(1f/(speed*3)))){
                aspectFactor = 1f+(1f/(speed*3));
            }else if (designAspect>= screenAspect){
                aspectFactor = designAspect/screenAspect;
            }else{
                aspectFactor = 1f;
            }
        } else {
            aspectFactor = 1f;
        }
        if (screenAspect < 1) {
            // Pulls the camera closer so the quad overfills by the tilt margin, more on narrow
            // screens: range 10 gives tiltScale 0.06, and a 0.5 screen gets zoomFactor 1 − 0.06 /
            // 0.5 = 0.88.
            zoomFactor = 1 - tiltScale / screenAspect;
        } else {
            zoomFactor = 1 - tiltScale * screenAspect;
        }
    }

    public void setRange(int range) {
        this.range = range;
        // Range 0 gives 0.03, and each step adds 0.003.
        tiltScale = (float)range * 0.003f + 0.03f;
        updateScale();
        if (changeListener != null) {
            changeListener.requestRender();
        }
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // The deltas are cleared at the end of the frame, so each one is applied once.
        offsetX += pendingDeltaX;
        offsetY += pendingDeltaY;

        if (layers != null) {
            for (Layer l : layers) {
                // Order matters: draw sets the layer's matrix, and loadTexture then issues the
                // draw call that uses it.
                l.pan(pendingDeltaX, pendingDeltaY);
                l.draw(projectionMatrix, zoomFactor);
                l.loadTexture();
            }
        }

        pendingDeltaX = 0;
        pendingDeltaY = 0;
        // Sensor readings are accepted from here on.
        sensorReady = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (height == 0) { //Prevent A Divide By Zero By
            height = 1; //Making Height Equal One
        }
        if (width == 0) { //Prevent A Divide By Zero By
            width = 1; //Making Width Equal One
        }

        // Width over height, so 1080×2160 gives 0.5; updateScale reads it below.
        screenAspect = (float) width / height;
        GLES20.glViewport(0, 0, width, height);

        // Square frustum, ±0.1 at near 0.1 with far 2, so the visible half-extent at distance d is
        // d on both axes, whatever the screen shape.
        Matrix.frustumM(projectionMatrix, 0, -0.1f, 0.1f, -0.1f, 0.1f, 0.1f, 2f);

        offsetX = 0;
        offsetY = 0;

        if (layers != null) {
            for (Layer l : layers) {
                // Clock layers load their images here, so this callback blocks until they are
                // done.
                l.setViewport(width, height);
            }
        }

        // Runs after screenAspect has been updated above.
        updateScale();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source is added as is and the destination scaled by one minus source alpha, which
        // suits premultiplied colours; layers stack in list order.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        //Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        if (layers != null) {
            for (Layer l : layers) {
                // Each layer drops its texture id and reinitialises its mesh for this surface.
                l.reset();
            }
        }
    }
}
