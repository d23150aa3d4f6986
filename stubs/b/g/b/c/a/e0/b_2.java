// Stand-in for the ad SDK's banner listener type (obfuscated b.g.b.c.a.e0.b_2): a marker.
package b.g.b.c.a.e0;

public interface b_2 {
}
