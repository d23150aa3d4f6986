/*
 * Ad callback for the detail screen: when onFinished is called, it continues by calling
 * openDownload on the WallpaperDetailActivity passed to the constructor.
 */
package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import ads.common.callback.AdCallback;

/** Ad callback that continues with {@link WallpaperDetailActivity#openDownload()}. */
public class DetailPrimaryListener extends AdCallback {
    public final WallpaperDetailActivity activity;
    public DetailPrimaryListener(WallpaperDetailActivity activity) { this.activity = activity; }
    @Override public void onFinished() { activity.openDownload(); }
}
