// Stand-in for the ad SDK's native ad options (obfuscated b.g.b.c.a.w.b_2) and their builder
// a_2; e: the video options.
package b.g.b.c.a.w;

import b.g.b.c.a.s;

public final class b_2 {
    public final s e;

    public b_2(a_2 builder) {
        this.e = builder.e;
    }

    public static final class a_2 {
        public s e;

        public b_2 a() {
            return new b_2(this);
        }
    }
}
