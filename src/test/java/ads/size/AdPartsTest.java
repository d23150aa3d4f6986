/*
 * Small checks on ad plumbing: AdSize equality, hash and text follow width and height, a metadata
 * bundle reaches the adapter's listener, and the application logs one audience-network init
 * result.
 */
package ads.size;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;

import b.g.a.b.i;
import b.g.b.c.a.k;
import b.g.b.c.f.a.pg;
import b.g.b.c.f.a.xf2;

import com.google.ads.mediation.AbstractAdViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
    @Test
    public void adSizeComparesAndPrintsBySize() {
        assertEquals(new AdSize(320, 50), AdSize.BANNER);
        // Equal sizes must hash equally, so sizes can serve as map keys.
        assertEquals(AdSize.BANNER.hashCode(), new AdSize(320, 50).hashCode());
        assertNotEquals(AdSize.BANNER, AdSize.e);
        // The text is width x height.
        assertEquals("300x250", AdSize.d.toString());
    }

    @Test
    public void metadataChangeReachesTheAdaptersListener() {
        Bundle metadata = new Bundle();
        metadata.putString("title", "ad");
        Bundle[] received = new Bundle[1];
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {
        };
        xf2 manager = new xf2();
        // manager.e returns this very bundle, so assertSame can check that the same object
        // arrived.
        manager.e = () -> metadata;
        adapter.interstitial = new k(manager);
        // received[0] records whatever bundle the listener is given.
        adapter.listener = new pg(bundle -> received[0] = bundle);

        new i(adapter).B();
        assertSame(metadata, received[0]);

        // no ad service yet: the listener still hears, with an empty bundle
        manager.e = null;
        new i(adapter).B();
        assertTrue(received[0].isEmpty());
    }

    @Test
    public void audienceNetworkInitLogsItsResult() {
        // The application starts it once the main looper is free.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("FBAudienceNetwork").size());
    }
}
