/*
 * Starts AndroidWallpaperService's engine on a fake 90x160 surface for each wallpaper type and
 * checks its renderer callback. An image follows rotation-vector tilt (type 1), a package draws
 * layers and a clock (type 2), and a video loops muted (type 3). The choice goes through
 * AppConfig's lockWallpaper before the engine is built, and a later choice is expected to reach
 * the running engine. await, png and turn are static so the view and renderer tests reuse them.
 * tearDown destroys the engine before the service.
 */
package com.nordavio.clock.live.wallpaper4dclock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ads.video.render.VideoGlRenderer;
import app.config.AppConfig;
import app.data.settings.WallpaperSettings;
import app.wallpaper.gl.ParallaxRenderer;
import lib.wallpaper.app.core.engine.live.gl.RendererCallback;
import wallpaper.layer.ClockLayer;
import wallpaper.layer.ImageLayer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidWallpaperServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Added to the shadow sensor manager in show(), so the engine finds a rotation sensor to
     * register with.
     */
    private final Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
    private final File dir = new File(app.getFilesDir(), "wallpaper");
    private ServiceController<AndroidWallpaperService> service;
    private AndroidWallpaperService.WallpaperEngine engine;

    @After
    public void tearDown() {
        engine.onDestroy();
        service.destroy();
    }

    /** Chooses the wallpaper, starts the service's engine on a 90x160 surface and shows it. */
    private RendererCallback show(int type, String path) {
        // The sensor and the choice are set before the service is built, so the engine starts with
        // both. The surface is then created, sized and made visible in the order the system calls
        // those callbacks.
        shadowOf(sensors).addSensor(rotation);
        choose(type, path);
        service = Robolectric.buildService(AndroidWallpaperService.class).create();
        engine = (AndroidWallpaperService.WallpaperEngine) service.get().onCreateEngine();
        SurfaceHolder holder = shadowOf(new SurfaceView(app)).getFakeSurfaceHolder();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 90, 160);
        engine.onVisibilityChanged(true);
        return engine.renderer.callback;
    }

    static void choose(int type, String path) {
        WallpaperSettings settings = WallpaperSettings.getLockSettings();
        settings.wallpaperType = type;
        settings.wallpaperPath = path;
        AppConfig.Holder.INSTANCE.lockWallpaper.setValue(settings);
    }

    /**
     * Fails with "timed out" once 10 s pass. Each round idles the main looper so posted callbacks
     * run, and sleeps 10 ms so GL and loader threads can work.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private File png(String name, int width, int height, int color) throws IOException {
        return png(dir, name, width, height, color);
    }

    /**
     * Creates the directory if needed and fills a bitmap with one colour. It is written as a PNG,
     * which is lossless, so the decoded pixels match the colour given.
     */
    public static File png(File dir, String name, int width, int height, int color) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A reading of the device turned by degrees about its long axis. */
    public static SensorEvent turn(Sensor sensor, double degrees) {
        // Rotation-vector values are the axis scaled by the sine of half the angle. 30° therefore
        // puts sin 15° ≈ 0.259 in the y slot.
        float half = (float) Math.sin(Math.toRadians(degrees) / 2);
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{0, half, 0}).setTimestamp(1).build();
    }

    private void tilt(double degrees) {
        shadowOf(sensors).sendSensorEventToListeners(turn(rotation, degrees));
    }

    @Test
    public void imageFollowsTheTiltAndStopsTickingWhenHidden() throws Exception {
        ParallaxRenderer renderer = (ParallaxRenderer) show(1, png("image.png", 9, 16, Color.RED).getPath());
        await(() -> renderer.imageRenderer.textureId > 0 && renderer.sensorActive);
        tilt(0);
        tilt(30);
        // The 0° reading is the reference. Turning to 30° gives sin 30° = 0.5 times the strength.
        assertEquals(renderer.strength * 0.5f, Math.abs(renderer.targetX), 1e-4f);
        // offsetX eases toward targetX over frames, so the test waits until it arrives.
        await(() -> Math.abs(renderer.imageRenderer.offsetX - renderer.targetX) < 1e-4);

        engine.onVisibilityChanged(false);
        // Once hidden, frameTimer must no longer listen to the sensor manager, and the renderer's
        // scheduled task is cancelled.
        assertFalse(shadowOf(sensors).hasListener(engine.frameTimer));
        assertTrue(renderer.scheduledTask.isCancelled());
    }

    @Test
    public void packageDrawsItsLayersAndTheTime() throws Exception {
        png("back.png", 9, 16, Color.GRAY);
        png("front.png", 9, 16, Color.TRANSPARENT);
        png("bp.png", 20, 20, Color.BLUE);
        png("sz.png", 2, 6, Color.GREEN);
        png("fz.png", 2, 8, Color.YELLOW);
        png("mz.png", 1, 9, Color.RED);
        // Two layerConfigs and clockIndex 1; each clock image gets its own size and colour.
        Files.write(new File(dir, "config.json").toPath(), ("{\"speed\":5,\"range\":10,\"clockIndex\":1,"
                + "\"layerConfigs\":[{\"name\":\"back.png\",\"xs\":1,\"xr\":1,\"ys\":1,\"yr\":1},{\"name\":\"front.png\"}],"
                + "\"clockConfig\":{\"bp_img\":\"bp.png\",\"sz_img\":\"sz.png\",\"fz_img\":\"fz.png\",\"mz_img\":\"mz.png\","
                + "\"zz_img\":\"zz.png\",\"size\":0.5,\"centerY\":0.3}}").getBytes(StandardCharsets.UTF_8));
        wallpaper.layer.WallpaperRenderer renderer = (wallpaper.layer.WallpaperRenderer) show(2, dir.getPath());
        // The two image layers plus the clock inserted at clockIndex 1 give 3 layers, with the
        // clock in the middle.
        assertEquals(3, renderer.layers.size());
        assertTrue(renderer.layers.get(0) instanceof ImageLayer && renderer.layers.get(2) instanceof ImageLayer);
        ClockLayer clockLayer = (ClockLayer) renderer.layers.get(1);
        await(() -> clockLayer.textureId > 0 && ((ImageLayer) renderer.layers.get(0)).textureId > 0);

        Calendar now = Calendar.getInstance();
        int drawn = clockLayer.hour * 3600 + clockLayer.minute * 60 + clockLayer.second;
        int current = now.get(Calendar.HOUR) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND);
        // Both times are seconds on a 12-hour dial. floorMod over 43200 keeps the difference
        // positive across 12:00, so a drawn 11:59:59 against a current 12:00:01 counts as 2 s.
        assertTrue(drawn + " vs " + current, Math.floorMod(current - drawn, 43200) <= 2);
        // OR-ing in full alpha compares only the colour channels of the dial pixel with the blue
        // of bp.png.
        assertEquals(Color.BLUE, clockLayer.clockText.bitmap.getPixel(1, 1) | 0xff000000);
    }

    @Test
    public void videoLoopsSilentlyAndIsReleasedWhenHidden() throws Exception {
        VideoGlRenderer renderer = (VideoGlRenderer) show(3, new File(dir, "video.mp4").getPath());
        ExoPlayer player = renderer.renderer.player;
        // REPEAT_MODE_ALL makes the video loop, and volume 0 keeps it silent.
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertEquals(0f, player.getVolume(), 0f);
        // Playing starts once the GL thread has made the surface texture.
        await(player::getPlayWhenReady);

        engine.onVisibilityChanged(false);
        assertNull(renderer.renderer.player);
        // The player's playback thread ends after release on its own time, so the test polls for
        // it.
        await(() -> !player.getPlaybackLooper().getThread().isAlive());
    }

    @Test
    public void aNewChoiceReachesTheRunningEngine() throws Exception {
        show(1, png("image.png", 9, 16, Color.RED).getPath());
        choose(3, new File(dir, "video.mp4").getPath());
        // The check follows the choice with no idling, so the running engine is expected to swap
        // its renderer during setValue itself.
        assertTrue(engine.renderer.callback instanceof VideoGlRenderer);
    }
}
