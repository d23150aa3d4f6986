/*
 * Runs after the differ applies a new list. It puts the detail pager back on materialIndex,
 * refreshes the current material, and hides the loading state.
 */
package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperDetailAdapter;

public final class DetailRestoreRunnable implements Runnable {

    public final WallpaperDetailActivity activity;

    @Override
    public final void run() {
        ((ActivityWallpaperDetailBinding) activity.binding).viewPager.setCurrentItem(activity.materialIndex, false);
        activity.updateCurrent(false);
        activity.showLoading(false);
        WallPaperDetailAdapter adapter = activity.adapter;
        int position = activity.materialIndex;
        // The adapter switches its active holder only when the position really changed. The old
        // holder is released before the one at the new position is activated.
        if (adapter.currentPosition != position) {
            adapter.currentPosition = position;
            adapter.releaseHolder();
            adapter.activateCurrentHolder();
        }
    }

    public DetailRestoreRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
