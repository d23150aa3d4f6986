// Stand-in for the ad SDK's interstitial manager (obfuscated b.g.b.c.f.a.xf2): e is its ad
// service, null until one is bound.
package b.g.b.c.f.a;

public final class xf2 {
    public be2 e;
}
