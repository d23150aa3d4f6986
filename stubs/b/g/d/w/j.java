// Stand-in for the remote-config service (obfuscated b.g.d.w.j): no server is reached; values
// are the defaults handed to setDefaults, and an unknown key reads as "", as the service does.
package b.g.d.w;

import java.util.HashMap;
import java.util.Map;

public class j {
    private static final j INSTANCE = new j();
    private final Map<String, String> values = new HashMap<>();

    public static j a() {
        return INSTANCE;
    }

    public synchronized String b(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public synchronized void setDefaults(Map<String, String> defaults) {
        values.clear();
        values.putAll(defaults);
    }
}
