/*
 * Builds encrypted form requests, runs them on a fixed pool of ten threads and caches results at
 * two levels. The constructor RSA-encrypts the JSON parameters into a single "data" form field and
 * submits a RemoteCallTask at once, so each instance carries its own Future. request() keeps whole
 * RemoteRequest objects in a process-wide LRU keyed by the MD5 of url and params, so callers with
 * the same key share one Future. The task chooses between the disk copy, whose age is tracked by a
 * timestamp in MMKV, and fetchWithRetry, which posts the form, unwraps the envelope with
 * parseResponse and converts it with Gson.
 */
package app.net.request;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import app.util.CommonUtils;
import app.util.CoreUtils;
import app.util.DiskCache;
import app.util.HexUtils;
import app.util.MemoryCache;
import app.wallpaper.manager.ConfigTimestamp;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordavio.clock.live.wallpaper4dclock.data.remote.RemoteResponse;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteRequest<T> {

    /**
     * Process-wide LRU of RemoteRequest entries, not of results, holding at most 256 entries;
     * request() and removeCache() share it.
     */
    public static final MemoryCache remoteCache;

    /**
     * When false, nothing is written to MMKV or disk, and parseResponse updates the server clock
     * offset instead.
     */
    public final boolean cacheEnabled;
    /**
     * Hex MD5 from buildCacheKey; it names both the MMKV timestamp and the disk file.
     */
    public final String cacheKey;
    /**
     * Holds, for each cacheKey, the time in ms of the last successful cached fetch, which
     * isCacheFresh reads.
     */
    public final MMKV configStore = MMKV.mmkvWithID("app_config");

    /**
     * Its single "data" entry holds the Base64 RSA ciphertext, or null if encryption threw.
     */
    public final Map<String, String> formParams;
    public final Type responseType;
    public final String url;
    /**
     * request() replaces this when a reused entry is stale, so later callers get the new fetch.
     */
    public Future<T> future;

    static {
        // Double-checked lookup, so that callers locking MemoryCache.class register only one
        // "remote_request" cache between them.
        Map<String, MemoryCache> cacheMap = MemoryCache.CACHE_MAP;
        MemoryCache cache = cacheMap.get("remote_request");
        if (cache == null) {
            synchronized (MemoryCache.class) {
                cache = cacheMap.get("remote_request");
                if (cache == null) {
                    cache = new MemoryCache("remote_request", new LruCache<>(256));
                    cacheMap.put("remote_request", cache);
                }
            }
        }
        remoteCache = cache;
    }

    /**
     * params must be non-null, because its JSON text is the RSA plaintext.
     */
    public RemoteRequest(String url, JSONObject params, String cacheKey, Type responseType, boolean cacheEnabled) {
        this.url = url;
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
        this.responseType = responseType;
        String data = null;
        try {
            String paramsStr = params.toString();

            // 解码公钥
            byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB",
                    Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    keyBytes); // 创建公钥规则
            RSAPublicKey key = (RSAPublicKey) keyFactory
                    .generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding"); // 获取Cipher MODE\PADDING
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The whole JSON is encrypted as one RSA block, so it must fit in one block; larger
            // params make doFinal throw and leave data null.
            byte[] enBytes = cipher.doFinal(paramsStr.getBytes("UTF-8")); // 加密
            data = Base64.encodeToString(enBytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        formParams = new HashMap<>();
        formParams.put("data", data);
        // This is submitted last because the task reads url, formParams and the cache fields,
        // which must all be set first.
        this.future = ThreadUtils.getFixedPool(10).submit(new RemoteCallTask(this));
    }

    /**
     * Evicts only the memory entry, so the next request() for the same url and params builds a new
     * RemoteRequest; the disk copy and the MMKV timestamp remain.
     */
    public static synchronized Object removeCache(String url, JSONObject params) {
        String cacheKey = buildCacheKey(url, params);
        MemoryCache.CacheValue cacheValue = remoteCache.lruCache.remove(cacheKey);
        return cacheValue == null ? null : cacheValue.value;
    }

/**
 * Synchronized, so two callers with the same key cannot both create an entry. With cache false, a
 * new request is returned and is never stored.
 */
public static synchronized <V> Future<V> request(String url, JSONObject params, Type responseType, boolean cache) {
    String cacheKey = buildCacheKey(url, params);
    if (!cache) {
            return new RemoteRequest<V>(url, params, cacheKey, responseType, cache).future;
    }
    Object cached = null;
    MemoryCache.CacheValue cacheValue = remoteCache.lruCache.get(cacheKey);
    if (cacheValue != null) {
        long dueTime = cacheValue.dueTime;
        // expired entries are dropped from the memory cache
        if (dueTime != -1L && dueTime < System.currentTimeMillis()) {
            remoteCache.lruCache.remove(cacheKey);
        } else {
            cached = cacheValue.value;
        }
    }
    RemoteRequest<V> entry = (RemoteRequest<V>) cached;
    if (entry == null) {
            entry = new RemoteRequest<>(url, params, cacheKey, responseType, cache);
        // Entries are stored with dueTime -1 so they never expire in memory; freshness is judged
        // by the MMKV timestamp instead.
        remoteCache.lruCache.put(cacheKey, new MemoryCache.CacheValue(-1L, entry));
    } else if (!entry.isCacheFresh()) {
            // The disk copy is more than a day old, so a new task replaces this entry's future; a
            // fresh entry returns its old future and the result it already holds.
            entry.future = ThreadUtils.getFixedPool(10).submit(new RemoteCallTask(entry));
    }
    return entry.future;
}

    // hex MD5 of "url_params", used as the cache key
    public static String buildCacheKey(String url, Object obj) {
        StringBuilder sb = new StringBuilder();
        // obj must be non-null, because toString() is called on it.
        sb.append(url).append("_").append(obj.toString());
        String src = sb.toString();
        if (src == null || src.length() == 0) return "";
        // getBytes() uses the platform default charset.
        byte[] data = src.getBytes();
        
        byte[] digest = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(data);
                digest = md.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // If MD5 is unavailable, the key becomes the empty string.
        if (digest == null) digest = new byte[0];

        int len = digest.length;
        if (len > 0) {
            char[] out = new char[len << 1];
            char[] toDigits = HexUtils.HEX_DIGITS;
            int j = 0;
            for (int i = 0; i < len; i++) {
                // Masking with 0xF0 widens the signed byte to an int from 0 to 240, so the shift
                // gives a nibble from 0 to 15; for example, byte 0xAB yields indexes 10 and then
                // 11. Sixteen digest bytes give 32 characters.
                out[j++] = toDigits[(0xF0 & digest[i]) >> 4];
                out[j++] = toDigits[0x0F & digest[i]];
            }
            return new String(out);
        } else {
            return "";
        }
    }

    /**
     * True when MMKV holds a timestamp for this key that is less than 86,400,000 ms (24 h) old;
     * for example, one saved 23 h ago is fresh and one saved 25 h ago is not.
     */
    public final boolean isCacheFresh() {
        return configStore.contains(cacheKey) && System.currentTimeMillis() - configStore.getLong(cacheKey, 0) < 1000 * 60 * 60 * 24;
    }

    /**
     * String results skip the converter and return the decoded text as is, from the network and
     * from the disk copy alike.
     */
    private T convert(String data) {
        return responseType == String.class ? (T) data : new Gson().fromJson(data, responseType);
    }

    /**
     * It is called with 1, so it posts at most three times: attempts 1, 2 and 3 run, and the call
     * with 4 returns null. An empty parsed body or any exception counts as a failure.
     */
    public final T fetchWithRetry(int retries) {
        try {
            if (retries > 3) {
                return null;
            }
            String response = CoreUtils.postForm(
                    url,
                    formParams
            ).body().string();
            String data = parseResponse(response);
            if (TextUtils.isEmpty(data)) {
                return fetchWithRetry(retries + 1);
            }
            T result = convert(data);
            if (cacheEnabled) {
                // The raw envelope is saved, not the decoded text, so loadCachedResult passes it
                // through parseResponse again.
                configStore.encode(cacheKey, System.currentTimeMillis());
                CoreUtils.saveCache(cacheKey, response);
            }
            return result;
        } catch (Exception e) {
            return fetchWithRetry(retries + 1);
        }
    }

    /**
     * Returns the decoded payload, or "" on any failure. A string data field is decoded from
     * Base64 after its first five characters; an array data field is returned as JSON text
     * unchanged.
     */
    public final String parseResponse(String response) {
        try {
            Object d = new JSONObject(response).get("data");
            if (d instanceof String) {
                RemoteResponse<String> remoteResponse = new Gson().fromJson(response, new TypeToken<RemoteResponse<String>>() {
                }.getType());
                if (!cacheEnabled) {
                    // Stores server time minus uptime in ms, so adding the uptime later gives
                    // server time; for example, server_time 1000 s at an uptime of 200000 ms
                    // stores 800000.
                    ConfigTimestamp.InstanceHolder.instance.timestamp = remoteResponse.getServer_time() * 1000L - SystemClock.elapsedRealtime();
                }
                String encodeData = remoteResponse.getData();
                if (encodeData != null && encodeData.length() > 4) {
                    return new String(CoreUtils.base64Decode(encodeData.substring(5)));
                }
                return "";
            } else {
                // Any other type of data fails this cast and falls into the catch, which returns
                // "".
                return ((JSONArray) d).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the disk entry "st_"+cacheKey, deletes it if its embedded expiry has passed, strips
     * the timing header and decodes the stored envelope. A missing, unreadable or expired file
     * leaves data null, which parseResponse turns into "".
     */
    @NonNull
    public final T loadCachedResult() {
        final String key = cacheKey;
        if (key == null) {
            throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
        } else {
            byte[] data;
            DiskCache cache = CoreUtils.getDiskCache();
            String sTag = "st_";
            StringBuilder sb = new StringBuilder();
            
            sb.append(sTag);
            sb.append(key);
            
            final String realKey = sb.toString();
            if (realKey == null) {
                throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
            } else {
                DiskCache.Manager diskCache = cache.getManager();
                if (diskCache != null) {
                    final File file = diskCache.getFile(realKey);
                    if (file != null) {
                        if (CommonUtils.isFileExists(file)) {
                            FileChannel fc = null;
                            try {
                                fc = (new RandomAccessFile(file, "r")).getChannel();
                                if (fc == null) {
                                    Log.e("FileIOUtils", "fc is null.");
                                    data = new byte[0];
                                } else {
                                    // The buffer is sized to the whole file. Reading loops because
                                    // one read may return fewer bytes, and it stops when the
                                    // buffer is full or the file ends.
                                    ByteBuffer byteBuffer = ByteBuffer.allocate((int)fc.size());
                                    while(fc.read(byteBuffer) > 0 ) {}
                                    data = byteBuffer.array();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                data = null;
                            } finally {
                                if (fc != null) {
                                    try {
                                        fc.close();
                                    } catch (IOException e)  {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            data = null;
                        }

                        // bytes 2..12 of a timed entry hold its expiry time in seconds
                        long dueTime;
                        if (CoreUtils.hasTimeInfo(data)) {
                            String str = new String(CoreUtils.copyOfRange(data, 2, 12));
                            try {
                                // Seconds are scaled to ms; for example, the digits "0000000100"
                                // give 100000. Digits that do not parse mean no expiry.
                                dueTime = Long.parseLong(str) * 1000;
                            } catch (NumberFormatException e) {
                                dueTime = -1L;
                            }
                        } else {
                            dueTime = -1L;
                        }

                        boolean isDue = dueTime != -1L && System.currentTimeMillis() > dueTime;
                        if (isDue) {
                            File expiredFile = diskCache.getFile(realKey);
                            // The length is taken before the delete because a deleted file reports
                            // 0, and it is then subtracted from the tracked size.
                            long expiredLength = expiredFile != null ? expiredFile.length() : 0L;
                            if (expiredFile != null && expiredFile.delete()) {
                                diskCache.cacheSize.addAndGet(-expiredLength);
                                diskCache.cacheCount.addAndGet(-1);
                                diskCache.lastUsageDates.remove(expiredFile);
                            }

                            data = null;
                        } else {
                            DiskCache.Manager.updateModify(diskCache, file);
                            if (CoreUtils.hasTimeInfo(data)) {
                                // Timed entries carry a 14-byte header before the stored content,
                                // and it is cut off here.
                                data = CoreUtils.copyOfRange(data, 14, data.length);
                            }
                        }
                    } else {
                        data = null;
                    }
                } else {
                    data = null;
                }

                // A null response still reaches parseResponse, which then returns "" through its
                // catch.
                String response = null;
                if (data != null) {
                    try {
                        response = new String(data, CommonUtils.isSpace("") || !Charset.isSupported("") ? "UTF-8" : "");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        response = new String(data);
                    }
                }

                // For String results an empty payload comes back as ""; for other types Gson
                // returns null on empty input.
                return convert(parseResponse(response));
            }
        }
    }
}
