/*
 * Ad callback that opens the wallpaper detail from the fragment when onFinished is called.
 * ItemClickListener passes it when the fragment ad was tried first.
 */
package app.wallpaper.fragment.observer;

import com.nordavio.clock.live.wallpaper4dclock.ui.fragment.WallpaperListFragment;

import ads.common.callback.AdCallback;

/** Ad callback that continues with {@link WallpaperListFragment#openWallpaperDetail()}. */
public class ListLoadListener extends AdCallback {
    public final WallpaperListFragment fragment;
    public ListLoadListener(WallpaperListFragment fragment) { this.fragment = fragment; }
    @Override public void onFinished() { fragment.openWallpaperDetail(); }
}
