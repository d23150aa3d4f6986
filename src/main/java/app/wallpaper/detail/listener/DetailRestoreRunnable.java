package app.wallpaper.detail.listener;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;
import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperDetailAdapter;

public final class DetailRestoreRunnable implements Runnable {

    public final WallpaperDetailActivity activity;

    @Override
    public final void run() {
        ((ActivityWallpaperDetailBinding) activity.binding).viewPager.setCurrentItem(activity.currentPosition, false);
        activity.showLoading(false);
        WallPaperDetailAdapter adapter = activity.adapter;
        int position = activity.currentPosition;
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            adapter.updateSelection();
            adapter.refreshItems();
        }
    }

    public DetailRestoreRunnable(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
