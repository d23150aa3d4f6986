// Stand-in for the ad SDK's mediation adapter factory (obfuscated b.g.b.c.f.a.ka): no adapters.
package b.g.b.c.f.a;

public final class ka {
}
