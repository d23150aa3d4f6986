/*
 * Checks renderer rules without a real GL surface. WallpaperRenderer swaps its callback by
 * wallpaper type, ParallaxRenderer turns rotation readings into targets and sizes its zoom and
 * scale, ClockLayer places its quad and ClockTextRenderer draws the hands. Settings point at a
 * missing /none.png, so only the arithmetic and lifecycle run, not any image.
 */
package lib.wallpaper.app.core.engine.live.gl.renderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import ads.video.render.VideoGlRenderer;
import app.data.settings.WallpaperSettingsBase;
import app.wallpaper.gl.ParallaxRenderer;
import wallpaper.layer.ClockLayer;
import wallpaper.layer.ClockTextRenderer;

import com.google.gson.Gson;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wall4c.Wall4dConfigNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class RenderRulesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static WallpaperSettingsBase image(int range) {
        WallpaperSettingsBase settings = new WallpaperSettingsBase();
        settings.wallpaperPath = "/none.png";
        settings.range = range;
        return settings;
    }

    /** A reading of the device turned by degrees about its x (0) or y (1) axis. */
    private static SensorEvent turn(int axis, double degrees) {
        // Only the chosen axis slot gets sin(angle/2); the other two stay 0.
        float[] values = new float[3];
        values[axis] = (float) Math.sin(Math.toRadians(degrees) / 2);
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(values).setTimestamp(1).build();
    }

    @Test
    public void rendererFollowsTheWallpaperType() {
        WallpaperRenderer host = new WallpaperRenderer(app);
        WallpaperSettingsBase settings = image(20);
        // updateSettings is expected to return true when the callback changes and false when the
        // same settings come again.
        assertTrue(host.updateSettings(settings));
        assertTrue(host.callback instanceof ParallaxRenderer);
        assertFalse(host.updateSettings(settings));
        settings.scrolling = false;
        // Turning scrolling off builds a new ParallaxRenderer whose strength is 0.
        assertTrue(host.updateSettings(settings));
        ParallaxRenderer image = (ParallaxRenderer) host.callback;
        assertEquals(0f, image.strength, 0f);
        settings.wallpaperType = 3;
        // The image renderer replaced here is expected to shut down its executor.
        assertTrue(host.updateSettings(settings) && host.callback instanceof VideoGlRenderer);
        // A replaced renderer's frame loop ends with it.
        assertTrue(image.executor.isShutdown());
        // A package without config.json gives a layered renderer with nothing to draw.
        settings.wallpaperType = 2;
        assertTrue(host.updateSettings(settings));
        wallpaper.layer.WallpaperRenderer layered = (wallpaper.layer.WallpaperRenderer) host.callback;
        assertNull(layered.layers);
        // Type 4 leaves no callback and render mode 0. The layered renderer replaced here shuts
        // down its scheduler.
        settings.wallpaperType = 4;
        assertTrue(host.updateSettings(settings));
        assertTrue(layered.scheduler.isShutdown());
        assertNull(host.callback);
        assertEquals(0, host.getRenderMode());
    }

    @Test
    public void tiltIsTheSineOfTheTurnFromTheFirstReadingTimesTheStrength() {
        ParallaxRenderer renderer = new ParallaxRenderer(app, image(10));
        // The first reading only sets a reference, so targetX stays 0.
        renderer.onSensorChanged(turn(1, 30));
        assertEquals(0f, renderer.targetX, 0f);
        renderer.onDrawFrame(null);
        renderer.onSensorChanged(turn(1, 10));
        renderer.onSensorChanged(turn(1, 40));
        // The readings 10° and 40° after a frame are 30° apart. sin 30° = 0.5, times the strength
        // 0.06 expected for range 10.
        assertEquals(0.06f * 0.5f, Math.abs(renderer.targetX), 1e-4f);
        assertEquals(0f, renderer.targetY, 1e-4f);
        // stop(false) followed by a frame lets a new reference be taken. The x-axis pair 30° and
        // 60° then moves only targetY, by the same 0.06 × 0.5.
        renderer.stop(false);
        renderer.onDrawFrame(null);
        renderer.onSensorChanged(turn(0, 30));
        renderer.onSensorChanged(turn(0, 60));
        assertEquals(0.06f * 0.5f, Math.abs(renderer.targetY), 1e-4f);
        assertEquals(0f, renderer.targetX, 1e-4f);
    }

    @Test
    public void zoomLeavesRoomForTheTiltAndScaleIsCapped() {
        ParallaxRenderer renderer = new ParallaxRenderer(app, image(20));
        renderer.onSurfaceChanged(null, 1080, 1920);
        // 1080/1920 = 0.5625, so zoom = 1 - 0.09/0.5625 = 0.84, with scale 1.
        assertEquals(1 - 0.09f / 0.5625f, renderer.zoom, 1e-5f);
        assertEquals(1f, renderer.scale, 0f);
        renderer.onSurfaceChanged(null, 800, 2000);
        // For 800x2000 the expected scale is 4/3, the cap named by the test.
        assertEquals(4 / 3f, renderer.scale, 1e-5f);
        renderer.onSurfaceChanged(null, 1920, 1080);
        // In landscape the margin is multiplied by 1920/1080, giving 1 - 0.16 = 0.84 again.
        // setLevel(0) lowers 0.09 to 0.03, so zoom ≈ 0.947.
        assertEquals(1 - 0.09f * 1920 / 1080, renderer.zoom, 1e-5f);
        renderer.setLevel(0);
        assertEquals(1 - 0.03f * 1920 / 1080, renderer.zoom, 1e-5f);
    }

    @Test
    public void clockQuadSitsAtItsCentreAndStaysSquare() {
        Wall4dConfigNew.WallClockConfig config = new Gson().fromJson("{\"size\":0.5,\"centerY\":0.3}",
                Wall4dConfigNew.WallClockConfig.class);
        ClockLayer layer = new ClockLayer(app, "/none/", config);
        // centerY 0.3 down from the top gives GL y = 1 - 2×0.3 = 0.4. Size 0.5 of the 1080 width
        // is 540 px, which is 1.0 GL units wide. 540 px of the 2160 height is 0.5 units tall, so y
        // runs from 0.15 to 0.65 and the quad is square on screen.
        layer.setViewport(1080, 2160);
        float[] vertices = new float[8];
        layer.vertexBuffer.get(vertices);
        assertArrayEquals(new float[]{-0.5f, 0.15f, 0.5f, 0.15f, -0.5f, 0.65f, 0.5f, 0.65f}, vertices, 1e-6f);
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void handsPointAtTheTime() {
        // The sizes, paint and bitmaps are set directly, so no image files are read.
        ClockTextRenderer clock = new ClockTextRenderer(app, "", null);
        clock.size = 20;
        clock.scale = 1;
        clock.paint = new Paint();
        clock.bpBitmap = solid(20, 20, Color.WHITE);
        clock.szBitmap = solid(2, 8, Color.GREEN);
        clock.fzBitmap = solid(2, 10, Color.BLUE);
        clock.mzBitmap = solid(2, 10, Color.RED);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, 15);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 30);
        // At 15:00:30 on a 20x20 dial centred at (10,10), the hour hand points to 3 o'clock (green
        // at 14,10). The minute hand points up (blue at 10,4) and the second hand points down (red
        // at 10,15). Left of centre (5,10) shows only the white dial.
        clock.drawClock(new android.graphics.Canvas(bitmap), time);
        assertEquals(Color.GREEN, bitmap.getPixel(14, 10));
        assertEquals(Color.BLUE, bitmap.getPixel(10, 4));
        assertEquals(Color.RED, bitmap.getPixel(10, 15));
        assertEquals(Color.WHITE, bitmap.getPixel(5, 10));
    }
}
