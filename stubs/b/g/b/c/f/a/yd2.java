// Stand-in for the ad SDK's native ad loader builder (obfuscated b.g.b.c.f.a.yd2): gathers the
// load listener (E5), the options (Q1) and the ad listener (w3); j5 builds the loader.
package b.g.b.c.f.a;

import com.google.android.gms.internal.ads.zzaeh;

public final class yd2 {
    public final String adUnitId;
    public j5 loadListener;
    public zzaeh options;
    public lc2 adListener;

    public yd2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void E5(j5 listener) {
        this.loadListener = listener;
    }

    public void Q1(zzaeh options) {
        this.options = options;
    }

    public void w3(lc2 listener) {
        this.adListener = listener;
    }

    public xd2 j5() {
        return new xd2(this);
    }
}
