/*
 * A lazily created single manager starts the Audience Network SDK with an init listener that logs
 * the result.
 */
package app.ads.audience;

import android.content.Context;
import android.os.Handler;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceAdManager {
    public static AudienceAdManager instance;
    public String cacheKeyPrefix = "fbad_all";
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so that thread
     * must have one.
     */
    public Handler handler = new Handler();

    /**
     * Creates the instance on the first call without any locking, and returns the same one
     * afterwards.
     */
    public static AudienceAdManager getInstance() {
        if (instance == null) {
            instance = new AudienceAdManager();
        }
        return instance;
    }

    /**
     * Starts the Audience Network SDK; AdInitListener logs the result.
     */
    public void init(Context context) {
        AudienceNetworkAds.buildInitSettings(context).withInitListener(new AdInitListener(context)).initialize();
    }
}
