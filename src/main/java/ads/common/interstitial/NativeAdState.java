/*
 * Holds one ad slot's load state: the ad object, two flags that the setters keep from both being
 * true, and a check for whether the loaded ad is still recent enough.
 */
package ads.common.interstitial;

import ads.common.AdLoadable;

import b.g.b.c.a.w.g_2;

import java.util.Date;

public class NativeAdState implements AdLoadable {
    public String adUnitId;
    public g_2 nativeAd;
    public long lastLoadTime =0;
    public boolean loaded = false;
    public boolean loading = false;
    public OnAdClickListener clickListener;

    public NativeAdState(String adUnitId, g_2 loadedAd) {
        this.adUnitId = adUnitId;
        // The ad always starts null, whatever is passed in.
        this.nativeAd = null;
    }

    public interface OnAdClickListener {

    }
    /**
     * A slot that is not loaded is never fresh. The window is catch_sec seconds, and zero or a
     * negative value falls back to 60000 ms. Example: catch_sec 30 gives 30000 ms, so an ad loaded
     * 45 s ago is stale.
     */
    public boolean isFresh() {
        if (!loaded) {
            return false;
        }

        //1 minutes default
        int invalidateMs = AdConfigUtil.getIntConfig("mw_nast_js","catch_sec")*1000;
        if(invalidateMs<=0){
            invalidateMs =60000;
        }
        return new Date().getTime() - lastLoadTime <= invalidateMs;
    }

    /**
     * Any change to loaded also ends the loading phase.
     */
    public void setLoaded(boolean isLoaded) {
        this.loaded = isLoaded;
        this.loading = false;
    }

    /**
     * Starting or stopping a load always clears loaded.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        this.loaded = false;
    }
    @Override
    public boolean isPending() {
        return loading;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }
    public void setOnAdClickListener(OnAdClickListener adClickListener) {
        clickListener = adClickListener;
    }
}
