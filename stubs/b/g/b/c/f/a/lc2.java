// Stand-in for the ad SDK's wrapper of an ad listener (obfuscated b.g.b.c.f.a.lc2).
package b.g.b.c.f.a;

import b.g.b.c.a.b_2;

public final class lc2 {
    public final b_2 a;

    public lc2(b_2 listener) {
        this.a = listener;
    }
}
