// Stand-in for the ad SDK's ad request (obfuscated b.g.b.c.f.a.tf2).
package b.g.b.c.f.a;

import java.util.HashSet;
import java.util.Set;

public final class tf2 {
    public final Set<String> testDevices;

    public tf2(sf2 builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
