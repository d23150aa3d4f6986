package app.util;

import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP form posts and the disk cache of replies. The system property "wallpaper.server", when
 * set, is the address that request addresses are resolved against.
 */
public class CoreUtils {
    public static final String SERVER_PROPERTY = "wallpaper.server";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static DiskCache diskCache;

    /** Posts the fields as a url-encoded form; the caller reads and closes the reply. */
    public static Response postForm(String url, Map<String, String> fields) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null ? HttpUrl.get(url) : HttpUrl.get(server).resolve(url);
        if (target == null) {
            throw new IOException("bad address: " + url);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null) {
                form.add(field.getKey(), field.getValue());
            }
        }
        return client.newCall(new Request.Builder().url(target).post(form.build()).build()).execute();
    }

    public static synchronized DiskCache getDiskCache() {
        if (diskCache == null) {
            diskCache = new DiskCache(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return diskCache;
    }

    /** Stores the text under "st_" plus key, without an expiry. */
    public static void saveCache(String key, String value) throws IOException {
        DiskCache.Manager manager = getDiskCache().getManager();
        File file = manager.getFile("st_" + key);
        if (file.exists()) {
            manager.cacheSize.addAndGet(-file.length());
            manager.cacheCount.addAndGet(-1);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
        manager.cacheSize.addAndGet(file.length());
        manager.cacheCount.addAndGet(1);
        DiskCache.Manager.updateModify(manager, file);
    }

    /**
     * A timed entry starts with a 14-byte header: "_$", the expiry in seconds as ten digits, "$_".
     */
    public static boolean hasTimeInfo(byte[] data) {
        return data != null && data.length >= 14 && data[0] == '_' && data[1] == '$'
                && data[12] == '$' && data[13] == '_';
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
