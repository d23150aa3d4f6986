package ads.common.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.common.callback.AdCallback;

import com.ty.tool.kk.magicwallpaper.libads.FullScreenAdActivity;

/**
 * Shows the interstitial over an activity. show answers true when the ad is on screen, and the
 * callback's onFinished runs when it closes. Without a live activity no ad can show: false, and
 * the caller goes on at once.
 */
public class InterstitialAdManager {
    private static InterstitialAdManager instance;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public boolean show(Context context, AdCallback callback, String placement) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        FullScreenAdActivity.setCloseListener(callback::onFinished);
        context.startActivity(FullScreenAdActivity.intent(context, placement));
        return true;
    }

    public boolean showInterstitial(Context context, AdCallback callback, String placement) {
        return show(context, callback, placement);
    }
}
