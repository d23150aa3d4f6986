/*
 * Drives the app end to end under Robolectric and checks nothing: start() serves a generated
 * sample catalog over loopback, walks launch, home, drawer and the first detail, and saves each
 * screen's picture and visible texts, while wallpaper() feeds one wallpaper into the
 * live-wallpaper engine and prints what it built. Both write under the out folder, which
 * sampleCatalog also fills through its data subfolder. save numbers its files through the shared
 * screen counter, so they sort in visiting order. waitFor and the drawer's settle take the place
 * of device frame and thread timing by advancing the main looper in small steps.
 */
package com.nordavio.clock.live.wallpaper4dclock;

import static com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivityTest.settle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.video.render.VideoGlRenderer;
import app.config.AppConfig;
import app.data.settings.WallpaperSettings;
import app.util.CoreUtils;
import app.wallpaper.gl.ParallaxRenderer;

import com.google.android.exoplayer2.ExoPlayer;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityMainBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.LaunchActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.MainActivity;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.AndroidWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperServer;
import wallpaper.layer.ClockLayer;

/**
 * The app's start, with Robolectric as its host: serves a sample catalog from the wallpaper-server
 * stand-in on loopback, opens the launcher activity, follows it to the home screen, its drawer and
 * the detail of the first wallpaper, and saves for each screen a PNG and its visible texts in
 * target/start (or -Dstart.out). Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * Group names per wallpaper type: row type-1 holds that type's two groups, so type 2 gets
     * "City" and "Forest".
     */
    static final String[][] GROUPS = {{"Sea", "Sky"}, {"City", "Forest"}, {"Rain", "Fire"}};
    /**
     * Fill colours for the sample images, picked by (g * 3 + m) mod 6; the second group's third
     * image (g 1, m 2) takes index 5, so every type reuses the same six colours.
     */
    static final int[] COLORS = {0xFF2E86DE, 0xFF10AC84, 0xFFEE5253, 0xFFFF9F43, 0xFF8E44AD, 0xFF576574};

    /**
     * Output folder, relative to the working directory unless start.out names another; both tests
     * write here.
     */
    final File out = new File(System.getProperty("start.out", "target/start"));
    /**
     * Count of screens saved by this instance, used as the two-digit prefix of each file name.
     */
    int screen;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // The catalog written under out/data is served, and the port the server actually listens
        // on is read back with getPort for the property below.
        WallpaperServer server = new WallpaperServer(sampleCatalog(new File(out, "data")), 0);
        server.start();
        // The app takes its server address from this system property, so it is set before the
        // launch activity exists.
        System.setProperty(CoreUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        try {
            LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            save(launch, "launch");
            // The launch screen hands over to the home screen after 1.6 s of main-looper time, so
            // idling exactly that long makes the next started activity available.
            ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
            Intent home = Shadows.shadowOf(launch).getNextStartedActivity();
            // MainActivity is built from the launch screen's own intent, so any extras it carries
            // reach the home screen.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
            // Waits until some grid shows a first cell, meaning the catalog came back from the
            // server and was bound.
            waitFor(() -> firstThumbnail(main) != null);
            save(main, "home");

            ActivityMainBinding binding = (ActivityMainBinding) main.binding;
            // The first click opens the drawer for its screenshot and the second shuts it again,
            // so the thumbnail beneath can take the click.
            binding.contentLayout.menuButton.performClick();
            settle(binding.rootView);
            save(main, "drawer");
            binding.contentLayout.menuButton.performClick();
            settle(binding.rootView);

            // The click only records a started intent; the detail is built from it by hand, its
            // class looked up from the intent's component, so the run follows whatever screen the
            // grid opens.
            firstThumbnail(main).performClick();
            ShadowLooper.idleMainLooper();
            Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
            // With no started intent the run ends after three screens and no detail files are
            // written.
            if (detail != null) {
                Class<? extends Activity> type = Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class);
                Activity shown = Robolectric.buildActivity(type, detail).setup().get();
                // The condition never holds, so this takes the full hundred rounds, about five
                // seconds, giving the detail's loads time to come back.
                waitFor(() -> false);
                save(shown, "detail");
            }
        } finally {
            // Stopped in finally so a failing step doesn't leave the server running.
            server.stop();
        }
    }

    /**
     * Starts the live-wallpaper service on a chosen wallpaper, -Dstart.wallpaper=TYPE:PATH (type 1
     * an image, 2 a 4D package folder, 3 a video; a sample image when not given), runs it for a
     * second and prints what it built and drew.
     * Run: mvn -B test -Dtest=AppStart#wallpaper -Dstart.wallpaper=2:/path/to/package
     */
    @Test
    public void wallpaper() throws Exception {
        out.mkdirs();
        String chosen = System.getProperty("start.wallpaper", "");
        // TYPE:PATH splits at the first colon, so 2:/a:b gives type 2 and path /a:b; a value with
        // no colon makes substring throw, and a non-numeric type makes parseInt throw.
        int type = chosen.isEmpty() ? 1 : Integer.parseInt(chosen.substring(0, chosen.indexOf(':')));
        // With nothing chosen, the sample catalog is written and its first sea image is used as
        // type 1.
        String path = chosen.isEmpty() ? new File(sampleCatalog(new File(out, "data")), "files/sea0.png").getPath()
                : chosen.substring(chosen.indexOf(':') + 1);
        // The chosen wallpaper is written into the lock-screen settings and published through the
        // config's lockWallpaper value before the service and engine are created.
        WallpaperSettings settings = WallpaperSettings.getLockSettings();
        settings.wallpaperType = type;
        settings.wallpaperPath = path;
        AppConfig.Holder.INSTANCE.lockWallpaper.setValue(settings);
        AndroidWallpaperService service = Robolectric.buildService(AndroidWallpaperService.class).create().get();
        AndroidWallpaperService.WallpaperEngine engine = (AndroidWallpaperService.WallpaperEngine) service.onCreateEngine();
        // A fake surface holder from a fresh SurfaceView lets the surface callbacks run without a
        // display; they are called in a host's order: created, sized to 720 by 1280, then made
        // visible.
        SurfaceHolder holder = Shadows.shadowOf(new SurfaceView(service)).getFakeSurfaceHolder();
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 720, 1280);
        engine.onVisibilityChanged(true);
        // The renderer's callback is read once, here, so the wait below polls this same object.
        Object renderer = engine.renderer.callback;
        // Only an image renderer can meet this condition; for a layered or video wallpaper the
        // wait runs its full five seconds.
        waitFor(() -> renderer instanceof ParallaxRenderer && ((ParallaxRenderer) renderer).imageRenderer.textureId > 0);
        System.out.println("== wallpaper type " + type + " " + path + "\nrenderer: "
                + (renderer == null ? "none" : renderer.getClass().getName()));
        if (renderer instanceof ParallaxRenderer) {
            ParallaxRenderer image = (ParallaxRenderer) renderer;
            System.out.println("texture " + image.imageRenderer.textureId + ", target " + image.targetX + "," + image.targetY);
        } else if (renderer instanceof wallpaper.layer.WallpaperRenderer) {
            for (Object layer : ((wallpaper.layer.WallpaperRenderer) renderer).layers) {
                System.out.println("layer " + layer.getClass().getSimpleName());
                // For a clock layer, the time it drew is printed and its text bitmap saved as
                // out/clock.png.
                if (layer instanceof ClockLayer) {
                    ClockLayer clock = (ClockLayer) layer;
                    System.out.println("clock drawn at " + clock.hour + ":" + clock.minute + ":" + clock.second);
                    try (FileOutputStream file = new FileOutputStream(new File(out, "clock.png"))) {
                        clock.clockText.bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
                    }
                }
            }
        } else if (renderer instanceof VideoGlRenderer) {
            ExoPlayer player = ((VideoGlRenderer) renderer).renderer.player;
            System.out.println("player repeat " + player.getRepeatMode() + ", volume " + player.getVolume()
                    + ", play when ready " + player.getPlayWhenReady());
        }
        // Hidden first, then destroyed, the order in which a host ends an engine.
        engine.onVisibilityChanged(false);
        engine.onDestroy();
    }

    /** Two groups of three wallpapers for each of the three types, with solid-colour images. */
    static File sampleCatalog(File dir) throws IOException {
        new File(dir, "catalog").mkdirs();
        new File(dir, "files").mkdirs();
        // Writes catalog/1.json to catalog/3.json; for type 1 the ids are sea0 to sea2 and sky0 to
        // sky2, each using files/<id>.png as both small and big image.
        for (int type = 1; type <= 3; type++) {
            StringBuilder json = new StringBuilder("[");
            for (int g = 0; g < 2; g++) {
                String name = GROUPS[type - 1][g];
                // The leading comma is skipped for the first group, and likewise for each group's
                // first material below, so each array stays valid JSON.
                json.append(g == 0 ? "" : ",").append("{\"id\":").append(g).append(",\"index\":").append(g)
                        .append(",\"name\":\"").append(name).append("\",\"material\":[");
                for (int m = 0; m < 3; m++) {
                    String id = name.toLowerCase() + m;
                    // Each sample image is a 120 by 214 bitmap of a single colour.
                    Bitmap image = Bitmap.createBitmap(120, 214, Bitmap.Config.ARGB_8888);
                    image.eraseColor(COLORS[(g * 3 + m) % COLORS.length]);
                    try (FileOutputStream file = new FileOutputStream(new File(dir, "files/" + id + ".png"))) {
                        image.compress(Bitmap.CompressFormat.PNG, 100, file);
                    }
                    json.append(m == 0 ? "" : ",").append("{\"uniqid\":\"").append(id).append("\",\"name\":\"")
                            .append(name).append(' ').append(m + 1).append("\",\"type\":").append(type)
                            .append(",\"small_image\":\"").append(id).append(".png\",\"big_image\":\"")
                            .append(id).append(".png\"}");
                }
                // Closes this group's material array and the group object.
                json.append("]}");
            }
            // The outer array is closed only here, after both groups.
            Files.write(new File(dir, "catalog/" + type + ".json").toPath(),
                    json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /**
     * Returns the first child of the first shown RecyclerView that holds any child, searching the
     * whole window; null until a grid has bound a cell, which is what start() polls for.
     */
    static View firstThumbnail(Activity activity) {
        List<RecyclerView> grids = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), RecyclerView.class, grids);
        for (RecyclerView grid : grids) {
            if (grid.isShown() && grid.getChildCount() > 0) {
                return grid.getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Depth-first walk that tests each view before its children, so matches come in tree order
     * with ancestors first, the starting view included.
     */
    static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** Lets the loads on other threads post back, for at most five seconds. */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round really sleeps 50 ms so worker threads make progress, then advances the main
        // looper's clock 50 ms to run what they posted; at most 100 rounds, about five seconds.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // Runs whatever is already due once more whether or not the condition was met; running out
        // of rounds is not reported.
        ShadowLooper.idleMainLooper();
    }

    void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the activity must be set up and laid
        // out before saving.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Black first, so parts the window leaves transparent come out black in the PNG.
        bitmap.eraseColor(Color.BLACK);
        root.draw(new Canvas(bitmap));
        // ++screen numbers files from 01 in save order, giving 01-launch, 02-home, 03-drawer and
        // 04-detail in start().
        String base = String.format("%02d-%s", ++screen, name);
        try (FileOutputStream file = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        StringBuilder texts = new StringBuilder();
        for (TextView view : views) {
            // Only shown, non-empty texts are kept, one per line, in tree order.
            if (view.isShown() && view.getText().length() > 0) {
                texts.append(view.getText()).append('\n');
            }
        }
        Files.write(new File(out, base + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + base + " (" + activity.getClass().getSimpleName() + ")\n" + texts);
    }
}
