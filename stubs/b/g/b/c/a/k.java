// Stand-in for the ad SDK's interstitial as the mediation adapter holds it (obfuscated
// b.g.b.c.a.k): a is its manager.
package b.g.b.c.a;

import b.g.b.c.f.a.xf2;

public final class k {
    public final xf2 a;

    public k(xf2 manager) {
        this.a = manager;
    }
}
