// Stand-in for the ad SDK's wrapper of a native-ad load listener (obfuscated b.g.b.c.f.a.j5).
package b.g.b.c.f.a;

import b.g.b.c.a.w.g_2;

public final class j5 {
    public final g_2.a a;

    public j5(g_2.a listener) {
        this.a = listener;
    }
}
