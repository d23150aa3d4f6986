/*
 * Robolectric tests of the interstitial flow. InterstitialAdManager.show starts
 * FullScreenAdActivity and holds the caller's onFinished until that activity's button closes it;
 * showInterstitial with a non-activity context returns false at once; AdPreloader.showAd starts
 * the ad for a result with request code 34.
 */
package ads.common.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.FrameLayout;

import ads.common.callback.AdCallback;

import com.ty.tool.kk.magicwallpaper.libads.FullScreenAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdTest {
    /**
     * Counts onFinished calls; JUnit makes a new instance per test, so it starts at 0 in each.
     */
    int finished;

    final AdCallback callback = new AdCallback() {
        @Override
        public void onFinished() {
            finished++;
        }
    };

    @Test
    public void interstitialGoesOnWhenClosedOrNotShown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(InterstitialAdManager.getInstance().show(host, callback, "wallpaper_list"));
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(FullScreenAdActivity.class.getName(), shown.getComponent().getClassName());
        // The callback waits until the ad closes.
        assertEquals(0, finished);

        FullScreenAdActivity ad = Robolectric.buildActivity(FullScreenAdActivity.class, shown).setup().get();
        // The ad's layout is a FrameLayout inside the content root, whose second child is the
        // close button clicked next.
        FrameLayout root = (FrameLayout) ad.findViewById(android.R.id.content);
        ((Button) ((FrameLayout) root.getChildAt(0)).getChildAt(1)).performClick();
        assertTrue(ad.isFinishing());
        // One click finishes the ad and calls onFinished exactly once.
        assertEquals(1, finished);

        // no activity to show over: the caller goes on at once
        assertFalse(InterstitialAdManager.getInstance().showInterstitial(RuntimeEnvironment.getApplication(), callback, "x"));
    }

    @Test
    public void preloadedAdReturnsThroughRequest34() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdPreloader.getInstance().showAd(host, "live_detail_apply"));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(34, started.requestCode);
        host.finish();
        // Once the host is finishing, show returns false.
        assertFalse(AdPreloader.getInstance().show(host, "live_detail_apply"));
    }
}
