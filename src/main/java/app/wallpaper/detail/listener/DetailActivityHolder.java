package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import app.wallpaper.permission.ChooserDialogListener;

/** Holds a reference to the detail screen. */
public class DetailActivityHolder implements ChooserDialogListener {
    public final WallpaperDetailActivity activity;

    /**
     * ChooserDialogListener declares no methods, so this only carries the detail activity.
     */
    public DetailActivityHolder(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
