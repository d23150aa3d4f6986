// Stand-in for the ad SDK's interstitial listener base (obfuscated b.g.b.c.a.e0.a_2): B is told
// when the ad's metadata changes.
package b.g.b.c.a.e0;

public abstract class a_2 {
    public void B() {
    }
}
