/*
 * Exercises RemoteRequest's reply parsing and its memory and disk caching against a local
 * WallpaperServer that serves a generated catalog folder. setUp clears both cache layers, builds a
 * two-group catalog in a temp folder and starts the server. Each test then goes through load(),
 * which issues the type-1 request and blocks up to 20 seconds on its future. Tests that stop the
 * server show which answers come from the disk copy, whose freshness is a timestamp kept under
 * buildCacheKey(URL, params) in the app_config MMKV store. catalog, serve and clearCaches are
 * public static and use no instance state.
 */
package app.net.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import app.util.CoreUtils;
import app.wallpaper.manager.ConfigTimestamp;

import com.google.gson.reflect.TypeToken;
import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperGroup;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubs.server.WallpaperServer;

/** The reply parsing and the 24 h cache of the request path, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRequestTest {
    /**
     * The Gson TypeToken captures the generic List<RemoteWallpaperGroup> type, which a plain class
     * literal cannot express, so request can deserialize into a typed list.
     */
    static final Type GROUPS = new TypeToken<List<RemoteWallpaperGroup>>() {}.getType();
    static final String URL = "?type=1";

    WallpaperServer server;
    JSONObject params;

    /** A data folder whose type-1 catalog has the given groups of three materials each. */
    public static File catalog(File dir, String... groups) throws IOException {
        new File(dir, "catalog").mkdirs();
        new File(dir, "files").mkdirs();
        StringBuilder json = new StringBuilder("[");
        for (int g = 0; g < groups.length; g++) {
            // Each group gets an id and index equal to its position, so for Sea and Sky this
            // writes {"id":0,"index":0,"name":"Sea",...} and then
            // {"id":1,"index":1,"name":"Sky",...}.
            json.append(g == 0 ? "" : ",").append("{\"id\":").append(g).append(",\"index\":").append(g)
                    .append(",\"name\":\"").append(groups[g]).append("\",\"material\":[");
            for (int m = 0; m < 3; m++) {
                // Material ids are the group name plus 0 to 2, for example Sea0, Sea1 and Sea2,
                // and each gets a PNG under files/ whose bytes are its own id and whose name
                // matches small_image.
                String id = groups[g] + m;
                Files.write(new File(dir, "files/" + id + ".png").toPath(), id.getBytes(StandardCharsets.UTF_8));
                json.append(m == 0 ? "" : ",").append("{\"uniqid\":\"").append(id).append("\",\"name\":\"")
                        .append(id).append("\",\"small_image\":\"").append(id).append(".png\"}");
            }
            json.append("]}");
        }
        // The array is saved as catalog/1.json, the file that matches type=1 in URL.
        Files.write(new File(dir, "catalog/1.json").toPath(), json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /** Starts the stand-in server on a free loopback port and points the HTTP helper at it. */
    public static WallpaperServer serve(File dir) throws IOException {
        // Port 0 lets the OS pick a free port, which getPort reports once the server has started.
        WallpaperServer server = new WallpaperServer(dir, 0);
        server.start();
        // The property is set after start so the URL carries the real port; it is process-wide and
        // stays in effect until serve is called again.
        System.setProperty(CoreUtils.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** Forgets what earlier tests cached: the memory entries and the 24 h timestamps. */
    public static void clearCaches() {
        // Both layers must go, or a memory entry or a fresh timestamp left by an earlier test
        // would answer without reaching the server.
        RemoteRequest.remoteCache.lruCache.evictAll();
        MMKV.mmkvWithID("app_config").clear();
    }

    /**
     * Builds the server's reply shape: server_time in seconds, and data as a five-character prefix
     * followed by Base64 text, which parseResponse is expected to turn back into the original
     * JSON.
     */
    static String reply(String json) {
        return "{\"server_time\":1000,\"data\":\"abcde" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "\"}";
    }

    List<RemoteWallpaperGroup> load() throws Exception {
        // The final true turns caching on, and the 20 s timeout makes get throw instead of hanging
        // if the future never completes.
        return RemoteRequest.<List<RemoteWallpaperGroup>>request(URL, params, GROUPS, true).get(20, TimeUnit.SECONDS);
    }

    @Before
    public void setUp() throws Exception {
        clearCaches();
        // These params are part of the cache key, so removeCache and buildCacheKey below must be
        // given this same object.
        params = new JSONObject().put("statue", 2).put("package", "com.sp.test");
        server = serve(catalog(Files.createTempDirectory("catalog").toFile(), "Sea", "Sky"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void parseResponseDecodesStringAndArrayData() {
        // With the server stopped, nothing here can come from the network; parseResponse is called
        // directly.
        server.stop();
        RemoteRequest<String> uncached = new RemoteRequest<>("?type=9", params, "k", String.class, false);
        assertEquals("[1,2]", uncached.parseResponse(reply("[1,2]")));
        // An uncached reply sets the clock offset from server_time (1000 s).
        assertEquals(1_000_000L - SystemClock.elapsedRealtime(), ConfigTimestamp.InstanceHolder.instance.timestamp, 50);
        // A data value that is an array is returned as its JSON text without decoding.
        assertEquals("[{\"a\":1}]", uncached.parseResponse("{\"data\":[{\"a\":1}]}"));
        // A prefix with nothing after it, a numeric data value and a null reply all give the empty
        // string instead of throwing.
        assertEquals("", uncached.parseResponse("{\"data\":\"abcde\"}"));
        assertEquals("", uncached.parseResponse("{\"data\":5}"));
        assertEquals("", uncached.parseResponse(null));
    }

    @Test
    public void diskCopyAnswersWithin24HoursThenNetwork() throws Exception {
        // The first load reaches the server and fills the memory entry, the disk copy and its
        // timestamp; index 1 is the second group, Sky.
        assertEquals("Sky", load().get(1).getGroupName());
        server.stop();
        // With the memory entry gone, a new request reads the disk copy while the server is down.
        RemoteRequest.removeCache(URL, params);
        List<RemoteWallpaperGroup> cached = load();
        assertEquals(2, cached.size());
        // Sea2 is the third material of the first group, so the nested structure survived the disk
        // round trip.
        assertEquals("Sea2", cached.get(0).getMaterial().get(2).getUniqid());
        // A copy older than 24 h is not used: the network is asked, and it is down.
        MMKV.mmkvWithID("app_config").encode(RemoteRequest.buildCacheKey(URL, params), System.currentTimeMillis() - 86_400_001L);
        RemoteRequest.removeCache(URL, params);
        // When the network fails, the future yields null rather than an exception.
        assertNull(load());
    }

    @Test
    public void timedDiskEntryIsDroppedOnceDue() throws Exception {
        File file = freshDiskCopy();
        long now = System.currentTimeMillis() / 1000;
        String groups = "[{\"name\":\"Old\",\"material\":[]}]";
        // A disk file may begin with _$, ten zero-padded digits of epoch seconds and $_. With now
        // = 5, this write begins _$0000000065$_, an expiry 60 s ahead, so the entry is read.
        Files.write(file.toPath(), String.format("_$%010d$_%s", now + 60, reply(groups)).getBytes(StandardCharsets.UTF_8));
        assertEquals("Old", load().get(0).getGroupName());
        // This expiry lies 60 s in the past. removeCache forces a disk read, the entry is dropped
        // and its file deleted, and with the server down nothing is returned.
        Files.write(file.toPath(), String.format("_$%010d$_%s", now - 60, reply(groups)).getBytes(StandardCharsets.UTF_8));
        RemoteRequest.removeCache(URL, params);
        assertNull(load());
        assertFalse(file.exists());
    }

    @Test
    public void textDiskCopyIsReturnedAsIs() throws Exception {
        File file = freshDiskCopy();
        Files.write(file.toPath(), reply("two words").getBytes(StandardCharsets.UTF_8));
        // With String.class the decoded data is handed back unparsed, even though two words is not
        // JSON.
        assertEquals("two words", RemoteRequest.<String>request(URL, params, String.class, true).get(20, TimeUnit.SECONDS));
    }

    /** Stops the server, marks the request's disk copy fresh and returns its file. */
    private File freshDiskCopy() {
        // The server stops first, so any answer must come from the file returned here.
        server.stop();
        String key = RemoteRequest.buildCacheKey(URL, params);
        // Stamping the key with the current time makes the disk copy count as fresh for 24 hours.
        MMKV.mmkvWithID("app_config").encode(key, System.currentTimeMillis());
        // Disk copies are stored under st_ plus the cache key, so writing this file replaces what
        // request reads.
        return CoreUtils.getDiskCache().getManager().getFile("st_" + key);
    }
}
