// Stand-in for the ad SDK's client factory (obfuscated b.g.b.c.f.a.zc2): nothing to make here.
package b.g.b.c.f.a;

public final class zc2 {
}
