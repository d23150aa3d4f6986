/*
 * Ad callback that opens the wallpaper detail from the fragment when onFinished is called.
 * ItemClickListener passes it when the interstitial is tried first.
 */
package app.wallpaper.fragment.observer;

import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import ads.common.callback.AdCallback;

/** Ad callback that continues with {@link WallpaperListFragment#openWallpaperDetail()}. */
public class ListRetryListener extends AdCallback {
    public final WallpaperListFragment fragment;
    public ListRetryListener(WallpaperListFragment fragment) { this.fragment = fragment; }
    @Override public void onFinished() { fragment.openWallpaperDetail(); }
}
