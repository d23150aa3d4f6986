// Stand-in for the ad SDK's request builder (obfuscated b.g.b.c.f.a.sf2): d holds test devices.
package b.g.b.c.f.a;

import java.util.HashSet;

public final class sf2 {
    public final HashSet<String> d = new HashSet<>();
}
