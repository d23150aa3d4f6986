// Stand-in for the ad SDK's video options (obfuscated b.g.b.c.a.s) and their builder a_2;
// a: start muted.
package b.g.b.c.a;

public final class s {
    public final boolean a;

    public s(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public boolean a;

        public s a() {
            return new s(this);
        }
    }
}
