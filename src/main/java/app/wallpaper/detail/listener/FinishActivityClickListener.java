/*
 * Click handler that closes the download screen by calling finish on the activity given at
 * construction; it sets no result.
 */
package app.wallpaper.detail.listener;

import android.view.View;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDownloadActivity;

/** Closes the download screen when clicked. */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final WallpaperDownloadActivity activity;

    public FinishActivityClickListener(WallpaperDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
