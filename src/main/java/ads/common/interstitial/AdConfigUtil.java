package ads.common.interstitial;

import b.g.d.w.j;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * Ad settings from the remote config. Each key holds a JSON object: mw_as_js the gates as
 * percentages (e.g. "click_as": 100 shows an ad on every due click, 0 never) and click_interval;
 * mw_adst_js the order switches ("*_st": 1 tries the preloaded or fragment ad first, else the
 * interstitial first); mw_nast_js the native-ad cache seconds (catch_sec); mw_rt_js the rate
 * prompt place (rt_positon). A missing or unreadable value reads as 0, so its gate stays shut.
 */
public class AdConfigUtil {
    private static final Random random = new Random();

    public static int getIntConfig(String key, String name) {
        try {
            return new JSONObject(j.a().b(key)).optInt(name);
        } catch (JSONException e) {
            return 0;
        }
    }

    /** Open for the given percentage of the calls. */
    public static boolean isPercentAllowed(String key, String name) {
        return random.nextInt(100) < getIntConfig(key, name);
    }

    /** Whether the order switch name in mw_adst_js is set (1). */
    public static boolean getBoolean(String name) {
        return getIntConfig("mw_adst_js", name) == 1;
    }

    // The callers' other names for the same reads.

    public static int getGroupInt(String key, String name) {
        return getIntConfig(key, name);
    }

    public static boolean getConfigFlag(String key, String name) {
        return isPercentAllowed(key, name);
    }

    public static boolean getGroupBoolean(String key, String name) {
        return isPercentAllowed(key, name);
    }

    public static boolean getFlag(String name) {
        return getBoolean(name);
    }

    public static boolean isAdSwitchOff(String name) {
        return getBoolean(name);
    }
}
