package app.state;

import app.data.settings.SettingsFlags;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared state of each material, keyed by material type, type and uniqid.
 */
public class MaterialStateStore {
    public static class Holder {
        public static final MaterialStateStore INSTANCE = new MaterialStateStore();
    }

    public final Map<String, SettingsFlags> stateMap = new ConcurrentHashMap<>();
}
