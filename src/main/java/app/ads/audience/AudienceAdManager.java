package app.ads.audience;

import android.os.Handler;

public class AudienceAdManager {
    public static AudienceAdManager instance;
    public String cacheKeyPrefix = "fbad_all";
    /**
     * new Handler() binds to the looper of the thread that first calls getInstance.
     */
    public Handler handler = new Handler();

    public static AudienceAdManager getInstance() {
        if (instance == null) {
            instance = new AudienceAdManager();
        }
        return instance;
    }
}
