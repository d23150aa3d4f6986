package ads.common.interstitial;

import android.app.Activity;

import com.ty.tool.kk.magicwallpaper.libads.FullScreenAdActivity;

/**
 * Shows the preloaded full-screen ad over an activity, started for result REQUEST_CODE: the
 * activity goes on in onActivityResult once the ad closes. false when the activity is gone.
 */
public class AdPreloader {
    public static final int REQUEST_CODE = 34;
    private static AdPreloader instance;

    public static AdPreloader getInstance() {
        if (instance == null) {
            instance = new AdPreloader();
        }
        return instance;
    }

    public boolean show(Activity activity, String placement) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        FullScreenAdActivity.setCloseListener(null);
        activity.startActivityForResult(FullScreenAdActivity.intent(activity, placement), REQUEST_CODE);
        return true;
    }

    public boolean showAd(Activity activity, String placement) {
        return show(activity, placement);
    }
}
