/*
 * Lazily created single instance that holds one mutable timestamp, which starts at zero.
 */
package app.wallpaper.manager;

public class ConfigTimestamp {
    public static class InstanceHolder {
        public static final ConfigTimestamp instance = new ConfigTimestamp();
    }

    private ConfigTimestamp() {
    }

    public long timestamp;
}
