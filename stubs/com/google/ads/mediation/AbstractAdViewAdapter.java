// Stand-in for the ad SDK's mediation adapter base: it holds the interstitial it shows and the
// listener the mediation layer gave it; zzb and zza hand them to the adapter's listeners.
package com.google.ads.mediation;

import b.g.b.c.a.k;

public abstract class AbstractAdViewAdapter {
    public k interstitial;
    public Object listener;

    public static k zzb(AbstractAdViewAdapter adapter) {
        return adapter.interstitial;
    }

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}
