/*
 * Tests NativeAdListAdapter's ad slots: a slot requests an ad only once ads are enabled and it
 * lies in the visible range, reports the loaded position to the listener, keeps the same view
 * while loaded, and is left free after a click or a failed load.
 */
package ads.common.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import b.g.d.w.j;

import com.nordavio.clock.live.wallpaper4dclock.ui.adapters.WallPaperListAdapter;
import com.ty.tool.kk.magicwallpaper.libads.admob.TemplateView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NativeAdListAdapterTest {
    /**
     * A one-element array so the anonymous listener can write to it; -1 means no load was
     * reported.
     */
    final int[] loaded = {-1};

    NativeAdListAdapter manager() {
        NativeAdListAdapter ads = new NativeAdListAdapter(RuntimeEnvironment.getApplication());
        ads.listener = new WallPaperListAdapter.NativeAdListener() {
            @Override
            public void onAdLoaded(int position) {
                loaded[0] = position;
            }
        };
        return ads;
    }

    @Test
    public void visibleSlotShowsThePlaceholderAdUntilItCloses() {
        // The button colour default has six hex digits and no alpha; the view gets it as opaque
        // 0xFFFF4F8B.
        j.a().setDefaults(Collections.singletonMap("nativebutton_color", "FF4F8B"));
        NativeAdListAdapter ads = manager();
        // Before setEnabled, asking for slot 9 returns null and starts no request.
        assertNull(ads.getView(9));
        assertFalse(ads.views.get(9).isPending());

        // the list stops on positions 0..11: the slot in that range loads
        ads.firstVisible = 0;
        ads.lastVisible = 11;
        ads.setEnabled(true);
        assertTrue(ads.views.get(9).isPending());
        // Runs the posted load result, which calls onAdLoaded(9).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, loaded[0]);

        TemplateView view = (TemplateView) ads.getView(9);
        // The loaded view is cached, so a second call returns the same object.
        assertSame(view, ads.getView(9));
        assertEquals("Ad", view.headline.getText().toString());
        assertEquals(0xFFFF4F8B, ((ColorDrawable) view.action.getBackground()).getColor());

        // a click opens and closes the ad: the slot drops it
        view.action.performClick();
        assertFalse(ads.views.get(9).isLoaded());
        assertNull(ads.viewsByItem.get(ads.views.get(9)));
    }

    @Test
    public void failedLoadLeavesTheSlotFreeForANewRequest() {
        String unit = NativeAdListAdapter.adUnitId;
        // The static adUnitId is swapped for this test and put back in finally, so other tests see
        // the original even when an assertion throws.
        NativeAdListAdapter.adUnitId = "";
        try {
            NativeAdListAdapter ads = manager();
            ads.adVisible = true;
            assertNull(ads.getView(9));
            shadowOf(Looper.getMainLooper()).idle();
            // The listener never fired and the slot is neither pending nor loaded, so a later
            // getView may request again.
            assertEquals(-1, loaded[0]);
            assertFalse(ads.views.get(9).isPending());
            assertFalse(ads.views.get(9).isLoaded());
        } finally {
            NativeAdListAdapter.adUnitId = unit;
        }
    }
}
