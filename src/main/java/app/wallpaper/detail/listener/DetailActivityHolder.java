package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import app.wallpaper.permission.PermissionCallback;

/** Holds a reference to the detail screen. */
public class DetailActivityHolder implements PermissionCallback {
    public final WallpaperDetailActivity activity;

    /**
     * PermissionCallback declares no methods, so this only carries the detail activity.
     */
    public DetailActivityHolder(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
