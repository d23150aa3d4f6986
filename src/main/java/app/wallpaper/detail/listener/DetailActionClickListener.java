/*
 * Click handler for the wallpaper detail screen that hands each click to
 * CommonUtils.performAction, passing the detail activity it was built with.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import app.util.CommonUtils;
import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

public final class DetailActionClickListener implements View.OnClickListener {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
        CommonUtils.performAction(activity);
    }

    public DetailActionClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
