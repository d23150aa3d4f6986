/*
 * Ad callback used by the detail download button. When the interstitial ad finishes, it starts the
 * download through the activity's openDownload.
 */
package app.wallpaper.detail.listener;

import ads.callback.AdCallback;

import com.nordavio.clock.live.wallpaper4dclock.ui.activity.WallpaperDetailActivity;

public class WallpaperDetailHelper extends AdCallback {

    public final WallpaperDetailActivity activity;

    public WallpaperDetailHelper(WallpaperDetailActivity activity) {
            this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        activity.openDownload();
    }
}
