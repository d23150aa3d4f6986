/*
 * Ad callback for the detail screen: when onFinished is called, it calls openMainWithSuccess on
 * the stored activity, just as DetailRefreshListener does.
 */
package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import ads.common.callback.AdCallback;

/** Ad callback that continues with {@link WallpaperDetailActivity#openMainWithSuccess()}. */
public class DetailReloadListener extends AdCallback {
    public final WallpaperDetailActivity activity;
    public DetailReloadListener(WallpaperDetailActivity activity) { this.activity = activity; }
    @Override public void onFinished() { activity.openMainWithSuccess(); }
}
