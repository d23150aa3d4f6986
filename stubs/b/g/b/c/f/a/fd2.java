// Stand-in for the ad SDK's loader-builder factory (obfuscated b.g.b.c.f.a.fd2): b makes the
// builder for the ad unit.
package b.g.b.c.f.a;

import android.content.Context;

public final class fd2 {
    public final String adUnitId;

    public fd2(zc2 clients, Context context, String adUnitId, ka adapters) {
        this.adUnitId = adUnitId;
    }

    public yd2 b(Context context, boolean remote) {
        return new yd2(adUnitId);
    }
}
