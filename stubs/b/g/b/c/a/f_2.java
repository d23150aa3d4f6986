// Stand-in for the ad SDK's size value (obfuscated b.g.b.c.a.f_2): width and height, equal by
// size, c is its text ("320x50").
package b.g.b.c.a;

public final class f_2 {
    public final int a;
    public final int b;
    public final String c;

    public f_2(int width, int height) {
        this.a = width;
        this.b = height;
        this.c = width + "x" + height;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof f_2 && ((f_2) obj).a == a && ((f_2) obj).b == b;
    }

    @Override
    public int hashCode() {
        return 31 * a + b;
    }
}
