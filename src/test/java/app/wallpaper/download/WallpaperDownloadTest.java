/*
 * Runs WallpaperDownloadActivity end to end against an in-process HttpServer that serves the bytes
 * in served. The handler honours a Range header by starting at its offset and records every header
 * it sees in ranges. download sets the static sMaterial, registers a progress listener on
 * DownloadManager, starts the activity, polls downloadingUrls until it empties and then drains the
 * main looper. The tests check the button label and progress level, the saved file, resuming from
 * a .temp file, unpacking a zip into a folder, and the empty-URL toast. stopServer removes the
 * listener from the shared DownloadManager instance.
 */
package app.wallpaper.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;
import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDownloadBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDownloadActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.wallpaper.manager.WallpaperStatusManager;

/** The download screen against a loopback server that answers Range requests with 206. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDownloadTest {
    static final String CONFIG = "{\"layerConfigs\":[]}";
    HttpServer server;
    byte[] served;
    final List<String> ranges = new ArrayList<>();
    DownloadManager.DownloadListener recorder;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // Every non-digit is stripped from the header, so bytes=10- yields 10 and the response
            // starts at byte 10.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            // A resumed request gets 206 and a fresh one 200, and the length is the remaining byte
            // count, 20 - 10 = 10 in the resume test.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, served.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(served, from, served.length - from);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // The instance from getInstance is shared across tests, so a leftover recorder would keep
        // adding to an earlier test's list.
        DownloadManager.getInstance().listeners.remove(recorder);
    }

    FavoriteWallpaper material(String uniqid, int type, String path) {
        FavoriteWallpaper material = new FavoriteWallpaper();
        material.setUniqid(uniqid);
        material.setType(type);
        // A null path gives an empty data_url, the case that emptyUrlShowsItsToast checks.
        material.setData_url(path == null ? "" : "http://127.0.0.1:" + server.getAddress().getPort() + path);
        return material;
    }

    /** Opens the screen, which starts the download, and waits for the download to end. */
    WallpaperDownloadActivity download(FavoriteWallpaper material, List<String> labels) throws Exception {
        // The activity reads its material from this static field, so it must be set before setup.
        WallpaperDownloadActivity.sMaterial = material;
        ActivityController<WallpaperDownloadActivity> controller = Robolectric.buildActivity(WallpaperDownloadActivity.class);
        // Registered after the screens' dispatcher, so it sees the button as the screen left it.
        WallpaperStatusManager.Holder.INSTANCE.getClass();
        recorder = new DownloadManager.DownloadListener() {
            public void onDownloadSuccess(String url) { }
            public void onDownloadProgress(String url, int progress) {
                // controller.get() is the activity being set up, so the label and level are read
                // as the screen shows them at this progress.
                WallpaperDownloadActivity activity = controller.get();
                labels.add(((ActivityWallpaperDownloadBinding) activity.binding).bottomBar.btnDownload.getText()
                        + "@" + activity.progressDrawable.getLevel());
            }
            public void onDownloadFailed(String url) { }
        };
        DownloadManager.getInstance().listeners.add(recorder);
        controller.setup();
        // Waits at most 500 × 10 ms = 5 seconds for the download, stopping early once no URL is in
        // progress.
        for (int i = 0; i < 500 && !DownloadManager.getInstance().downloadingUrls.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Runs the completion work posted to the main thread, such as the switch to Apply and the
        // preview.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void downloadShowsProgressThenPreviewAndApply() throws Exception {
        served = new byte[100_000];
        // A fixed fill lets the saved file be compared with served byte for byte.
        Arrays.fill(served, (byte) 7);
        List<String> labels = new ArrayList<>();
        FavoriteWallpaper material = material("image-1", 1, "/image-1.jpg");
        WallpaperDownloadActivity activity = download(material, labels);
        ActivityWallpaperDownloadBinding binding = (ActivityWallpaperDownloadBinding) activity.binding;

        assertTrue(labels.toString(), labels.contains("100%@10000"));
        assertEquals("Apply", binding.bottomBar.btnDownload.getText().toString());
        assertEquals(View.VISIBLE, binding.textureView.getVisibility());
        assertArrayEquals(served, Files.readAllBytes(new File(WallpaperStatusManager.getLocalPath(material)).toPath()));

        // A second tap on a cached material closes the screen with RESULT_OK for the detail screen.
        binding.bottomBar.btnDownload.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brokenDownloadResumesFromItsTempFile() throws Exception {
        served = "0123456789abcdefghij".getBytes();
        FavoriteWallpaper material = material("image-2", 1, "/image-2.jpg");
        // The partial file sits beside the final path with .temp appended; writing its first 10
        // bytes leaves a transfer that stopped halfway.
        File temp = new File(WallpaperStatusManager.getLocalPath(material) + ".temp");
        temp.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(served, 0, 10);
        }
        download(material, new ArrayList<>());

        // Exactly one request was made, and it asked only for bytes from offset 10, so the 10
        // bytes already on disk were kept.
        assertEquals(Arrays.asList("bytes=10-"), ranges);
        assertFalse(temp.exists());
        assertArrayEquals(served, Files.readAllBytes(new File(WallpaperStatusManager.getLocalPath(material)).toPath()));
    }

    @Test
    public void layeredPackageIsUnpackedIntoItsFolder() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // A zip with a single config.json entry, paired below with type 2, which the screen
        // unpacks.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write(CONFIG.getBytes());
            out.closeEntry();
        }
        served = zip.toByteArray();
        FavoriteWallpaper material = material("layered-1", 2, "/layered-1.zip");
        download(material, new ArrayList<>());

        // For type 2 the local path is a folder that holds the unpacked entries.
        File folder = new File(WallpaperStatusManager.getLocalPath(material));
        assertEquals(CONFIG, new String(Files.readAllBytes(new File(folder, "config.json").toPath())));
        assertFalse(new File(folder.getPath() + ".temp").exists());
    }

    @Test
    public void emptyUrlShowsItsToast() throws Exception {
        WallpaperDownloadActivity activity = download(material("image-3", 1, null), new ArrayList<>());

        // The message is read from the toast's own view, found by android.R.id.message.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Data Error, Url is empty", message.getText().toString());
        // No HTTP request reached the server, and the screen stays open.
        assertTrue(ranges.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
