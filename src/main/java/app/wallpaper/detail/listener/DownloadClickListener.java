/*
 * Handles the download button click. A cached material finishes the activity with a result at
 * once. Otherwise, unless the URL is already reported as downloading, the URL is registered in the
 * shared DownloadManager's downloadingUrls set and a ranged OkHttp request is enqueued on the
 * manager's client. DownloadCallback then receives the response together with the temp file and
 * final path.
 */
package app.wallpaper.detail.listener;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDownloadActivity;

import java.io.File;

import app.util.text.StringConcat;
import app.wallpaper.download.DownloadCallback;
import app.wallpaper.download.DownloadManager;
import app.wallpaper.manager.WallpaperStatusManager;
import okhttp3.Request;

/**
 * Handles the download button: finishes when the material is already available,
 * otherwise starts downloading it.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final WallpaperDownloadActivity activity;

    public DownloadClickListener(WallpaperDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (WallpaperStatusManager.isCached(activity.material)) {
            WallpaperStatusManager.getLocalPath(activity.material);
            activity.finishWithResult();
            return;
        }

        // If the URL is already downloading, the click does nothing further.
        if (!WallpaperStatusManager.isUrlDownloading(activity.material)) {
            // Stays false when material is null, so the view is refreshed instead of starting a
            // download.
            boolean isDownloading = false;

            if (activity.material != null) {
                String materialUrl = activity.material.getMaterialUrl();
                String savePath = WallpaperStatusManager.getLocalPath(activity.material);
                // Assumed true once a material exists; only the empty-URL branch resets it, so a
                // URL already in downloadingUrls also skips updateView.
                isDownloading = true;
                if (TextUtils.isEmpty(materialUrl) || TextUtils.isEmpty(materialUrl)) {
                    ToastUtils.showShort("Data Error, Url is empty");
                    isDownloading = false;
                } else {
                    DownloadManager manager = DownloadManager.getInstance();
                    boolean isType2 = activity.material.getType() == 2;
                    // skip URLs that are already being downloaded
                    if (!manager.downloadingUrls.contains(materialUrl)) {
                        // The URL is added before enqueueing, so a second click arriving before
                        // the response finds it and starts nothing.
                        manager.downloadingUrls.add(materialUrl);
                        // Bytes are written to savePath plus ".temp"; savePath itself comes from
                        // getLocalPath.
                        File tempFile = new File(StringConcat.concat(savePath, ".temp"));
                        if (!tempFile.getParentFile().exists()) {
                            tempFile.getParentFile().mkdirs();
                        }
                        // resume from the bytes already written to the temp file
                        Request request = new Request.Builder().url(materialUrl)
                                .addHeader("range",
                                StringConcat.newBuilder("bytes=").append(tempFile.length()).append("-").toString()).build();
                        // Example: a temp file already holding 4096 bytes sends range bytes=4096-,
                        // while an absent file has length 0 and asks for bytes=0-, the whole file.
                        manager.client.newCall(request).enqueue(new DownloadCallback(manager, materialUrl, tempFile, isType2, savePath));
                    }
                }
            }

            // Only a null material or an empty URL reaches the refresh, because no download was
            // started for either.
            if (!isDownloading) {
                activity.updateView();
            }
        }
    }
}
