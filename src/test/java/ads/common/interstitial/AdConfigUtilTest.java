/*
 * Checks that AdConfigUtil's readers take gate values from JSON strings stored as remote-config
 * defaults under group keys, and that absent or unparsable values read as closed.
 */
package ads.common.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import b.g.d.w.j;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdConfigUtilTest {
    @Test
    public void gatesAndSwitchesReadTheRemoteJson() {
        Map<String, String> config = new HashMap<>();
        config.put("mw_as_js", "{\"click_as\":100,\"download_as\":0,\"click_interval\":2}");
        config.put("mw_adst_js", "{\"click_st\":1,\"download_st\":0}");
        config.put("mw_rt_js", "not json");
        j.a().setDefaults(config);

        // 100 and 1 read as on, 0 and a missing key as off; the readers without a group argument
        // find click_st and download_st set under mw_adst_js.
        assertTrue(AdConfigUtil.getGroupBoolean("mw_as_js", "click_as"));
        assertFalse(AdConfigUtil.getConfigFlag("mw_as_js", "download_as"));
        assertFalse(AdConfigUtil.isPercentAllowed("mw_as_js", "Themeuse_as"));
        assertEquals(2, AdConfigUtil.getGroupInt("mw_as_js", "click_interval"));
        assertTrue(AdConfigUtil.getBoolean("click_st"));
        assertFalse(AdConfigUtil.getFlag("download_st"));
        assertFalse(AdConfigUtil.isAdSwitchOff("Themeuse_st"));
        // an unreadable or missing value keeps its gate shut
        assertEquals(0, AdConfigUtil.getIntConfig("mw_rt_js", "rt_positon"));
        // mw_nast_js was never set at all.
        assertFalse(AdConfigUtil.isPercentAllowed("mw_nast_js", "list_native_as"));
    }
}
