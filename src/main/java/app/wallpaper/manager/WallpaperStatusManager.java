/*
 * Answers whether a wallpaper material is already on disk or is still downloading, and passes
 * download events on to listeners. The static checks use the storage path and the download
 * manager's set of active URLs. The singleton registers one dispatcher with the download manager.
 * For each event, that dispatcher loops over the copy-on-write listener list.
 */
package app.wallpaper.manager;

import app.config.StoragePaths;
import app.wallpaper.download.DownloadManager;
import app.util.FileUtils;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers itself with the download manager and forwards its events to {@link #listeners}.
 */
public class WallpaperStatusManager {

    /** Local path of the material's file. */
    public static String getLocalPath(WallPaperMaterial material) {
        // The path is the remote wallpaper directory joined directly with the material's uniqid,
        // so two materials with the same uniqid map to the same file.
        return StoragePaths.remoteWallpaperDir + material.getUniqid();
    }

    /** Whether the material's URL is currently tracked by the download manager. */
    public static boolean isUrlDownloading(WallPaperMaterial material) {
        // A null material counts as not downloading.
        if (material == null) return false;
        DownloadManager manager = DownloadManager.getInstance();
        String materialUrl = material.getMaterialUrl();
        return manager.downloadingUrls.contains(materialUrl);
    }

    /** Whether the material's file already exists locally. */
    public static boolean isCached(WallPaperMaterial material) {
        // A null material counts as not cached.
        if (material == null) return false;
        return FileUtils.exists(getLocalPath(material));
    }

    /**
     * Holder idiom: the manager is created, and registered with the download manager, on first
     * access to INSTANCE.
     */
    public static class Holder {
        public static final WallpaperStatusManager INSTANCE = new WallpaperStatusManager();
    }


    /**
     * Copy-on-write lets listeners be added or removed while a dispatch loop runs. Each loop works
     * on the list as it was when the loop began.
     */
    public List<DownloadManager.DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public final WallpaperStatusManager.ListenerDispatcher dispatcher = new WallpaperStatusManager.ListenerDispatcher();

    private WallpaperStatusManager() {
        DownloadManager manager = DownloadManager.getInstance();
        // The contains check keeps this dispatcher from being added twice, so each event reaches
        // the listener list only once.
        if (!manager.listeners.contains(dispatcher)) {
            manager.listeners.add(dispatcher);
        }
    }

    /**
     * Passes every download event on to all registered listeners.
     */
    public class ListenerDispatcher implements DownloadManager.DownloadListener {

        private ListenerDispatcher() {
        }

        @Override
        public void onDownloadSuccess(String url) {
            for (DownloadManager.DownloadListener listener : listeners) {
                listener.onDownloadSuccess(url);
            }
        }

        @Override
        public void onDownloadProgress(String url, int progress) {
            for (DownloadManager.DownloadListener listener : listeners) {
                listener.onDownloadProgress(url, progress);
            }
        }

        @Override
        public void onDownloadFailed(String url) {
            for (DownloadManager.DownloadListener listener : listeners) {
                listener.onDownloadFailed(url);
            }
        }
    }
}
