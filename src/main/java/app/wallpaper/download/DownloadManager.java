package app.wallpaper.download;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * Downloads materials with one okhttp client, one download per URL at a time. Download events
 * reach the listeners on the main thread.
 */
public class DownloadManager {

    public static class Holder {
        public static final DownloadManager INSTANCE = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return Holder.INSTANCE;
    }

    public interface DownloadListener {
        void onDownloadSuccess(String url);

        void onDownloadProgress(String url, int progress);

        void onDownloadFailed(String url);
    }

    public final OkHttpClient client = new OkHttpClient();
    /** URLs whose download has started and not yet ended. */
    public final Set<String> downloadingUrls = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ends the URL's download and tells the listeners whether it succeeded.
     */
    public void finish(final String url, final boolean success) {
        downloadingUrls.remove(url);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    if (success) {
                        listener.onDownloadSuccess(url);
                    } else {
                        listener.onDownloadFailed(url);
                    }
                }
            }
        });
    }

    /** Tells the listeners the percentage downloaded so far. */
    public void progress(final String url, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners) {
                    listener.onDownloadProgress(url, progress);
                }
            }
        });
    }
}
