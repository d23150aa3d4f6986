package ads.common.interstitial;

import b.g.b.c.a.w.g_2;

/**
 * Takes a loaded native ad into the slot state of its list position and tells the manager's
 * listener, so that position is bound again and shows the ad.
 */
public class LoadCallback implements g_2.a {
    public final NativeAdListAdapter manager;
    public final NativeAdState state;
    public final int position;

    public LoadCallback(NativeAdListAdapter manager, NativeAdState state, int position) {
        this.manager = manager;
        this.state = state;
        this.position = position;
    }

    @Override
    public void a(g_2 ad) {
        state.nativeAd = ad;
        state.lastLoadTime = System.currentTimeMillis();
        state.setLoaded(true);
        if (manager.listener != null) {
            manager.listener.onAdLoaded(position);
        }
    }
}
