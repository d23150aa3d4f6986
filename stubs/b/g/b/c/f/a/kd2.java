// Stand-in for the ad SDK's shared holder (obfuscated b.g.b.c.f.a.kd2): j.b is the client factory.
package b.g.b.c.f.a;

public final class kd2 {
    public static final kd2 j = new kd2();
    public final zc2 b = new zc2();
}
