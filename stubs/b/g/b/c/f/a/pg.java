// Stand-in for the ad SDK's mediation interstitial listener (obfuscated b.g.b.c.f.a.pg): a is the
// remote listener it hands events to.
package b.g.b.c.f.a;

public final class pg {
    public final mg a;

    public pg(mg listener) {
        this.a = listener;
    }
}
