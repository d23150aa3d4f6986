// Stand-in for the ad SDK's ad listener (obfuscated b.g.b.c.a.b_2): s when loading fails, A when
// the ad is opened, w when it is closed. The stand-in ads call these; they do nothing by default.
package b.g.b.c.a;

public abstract class b_2 {
    public void s(m error) {
    }

    public void A() {
    }

    public void w() {
    }
}
