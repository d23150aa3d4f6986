/*
 * Runs WallPaperTextureView's preview on native graphics. A 9x16 red PNG is set as the wallpaper
 * and the view is given a 90x160 surface. The ParallaxRenderer behind it must load its texture and
 * register for the sensor before tilt readings are fed in. Pausing is expected to mark the GL
 * thread paused and cancel the renderer's scheduled task. Resources are then released and the test
 * waits for the GL thread to exit.
 */
package com.nordavio.clock.live.wallpaper4dclock.views;

import static com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperServiceTest.await;
import static com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperServiceTest.png;
import static com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperServiceTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;

import app.data.settings.WallpaperSettingsBase;
import app.wallpaper.gl.ParallaxRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallPaperTextureViewTest {

    @Test
    public void previewDrawsTheWallpaperAndFollowsTheTiltWhileResumed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WallPaperTextureView view = new WallPaperTextureView(activity);
        WallpaperSettingsBase settings = new WallpaperSettingsBase();
        settings.wallpaperPath = png(activity.getFilesDir(), "preview.png", 9, 16, Color.RED).getPath();
        view.setLocalWallpaperPath(settings);
        ParallaxRenderer renderer = (ParallaxRenderer) view.renderer.callback;
        view.onSurfaceTextureAvailable(new SurfaceTexture(1), 90, 160);
        view.resumeRendering();
        // The texture id and sensorActive are set off the test thread, so await polls for both.
        await(() -> renderer.imageRenderer.textureId > 0 && renderer.sensorActive);

        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        // The first reading at 0° is taken as the reference. A turn of 30° from it gives sin 30° =
        // 0.5, so targetX is half the strength; abs leaves the sign open.
        view.setSensorEvent(turn(sensor, 0));
        view.setSensorEvent(turn(sensor, 30));
        assertEquals(renderer.strength * 0.5f, Math.abs(renderer.targetX), 1e-4f);

        view.pauseRendering();
        assertTrue(view.glThread.paused && renderer.scheduledTask.isCancelled());
        view.releaseResources();
        view.glThread.requestExitAndWait();
    }
}
