/*
 * Mutable holder for one boolean flag, false until set.
 */
package app.data.settings;

public class SettingsFlags {
    public boolean enabled;
}
