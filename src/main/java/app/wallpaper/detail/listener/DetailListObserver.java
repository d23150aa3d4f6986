/*
 * Feeds each new wallpaper list into the detail pager's adapter. A null or empty list shows the
 * empty state. Any other list goes to the adapter's list differ, and DetailRestoreRunnable puts
 * the pager back in place once the list is applied.
 */
package app.wallpaper.detail.listener;

import androidx.lifecycle.Observer;

import com.nordavio.clock.live.wallpaper4dclock.databinding.ActivityWallpaperDetailBinding;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

import java.util.List;

public final class DetailListObserver implements Observer {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        if (list != null && list.size() != 0) {
            // The first list after ready keeps the preset materialIndex. Each later list first
            // saves the current page, so the update returns to that page.
            if (activity.ready) {
                activity.ready = false;
            } else {
                activity.materialIndex = ((ActivityWallpaperDetailBinding) activity.binding).viewPager.getCurrentItem();
            }
            if (list.size() == 0) {
                activity.showEmpty();
            } else {
                activity.adapter.listDiffer.submitList(list, new DetailRestoreRunnable(activity));
            }
        } else {
            activity.showEmpty();
        }
    }

    public DetailListObserver(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
