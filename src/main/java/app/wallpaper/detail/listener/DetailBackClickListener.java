/*
 * Click handler that ends the wallpaper detail activity it holds by calling finish on it, which is
 * the back action for that screen.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

public final class DetailBackClickListener implements View.OnClickListener {

    public final WallpaperDetailActivity activity;

    @Override
    public final void onClick(View v) {
          activity.finish();
    }

    public DetailBackClickListener(WallpaperDetailActivity activity) {
        this.activity = activity;
    }
}
