/*
 * Loads and saves one wallpaper's settings from a named MMKV store. It keeps a single cached
 * object per store id, so every caller shares the same mutable fields. getInstance creates the
 * object on first use, the constructor reads stored values over the base defaults, and save writes
 * the fields back.
 */
package app.data.settings;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WallpaperSettings extends WallpaperSettingsBase {
    /**
     * Keyed by MMKV id; entries are never removed, so each object lives for the whole process.
     */
    public static final Map<String, WallpaperSettings> instances = new ConcurrentHashMap<>();
    public final MMKV prefs;

    public static WallpaperSettings getLockSettings() {
        return getInstance("wallpaper_lock");
    }

    /**
     * Double-checked lookup: the lock-free get serves the common case, and the second get inside
     * the lock stops two threads that both missed from creating two objects for one id.
     */
    public static WallpaperSettings getInstance(String mmkvId) {
        WallpaperSettings wallpaperSettings = instances.get(mmkvId);
        if (wallpaperSettings == null) {
            synchronized (WallpaperSettings.class) {
                wallpaperSettings = instances.get(mmkvId);
                if (wallpaperSettings == null) {
                    wallpaperSettings = new WallpaperSettings(mmkvId);
                    instances.put(mmkvId, wallpaperSettings);
                }
            }
        }
        return wallpaperSettings;
    }

    public static WallpaperSettings getHomeSettings() {
        return getInstance("wallpaper_home");
    }

    /**
     * Missing keys fall back to the base-class defaults, so an empty store gives type 1, path "",
     * scrolling true, range 20 and speed 20.
     */
    public WallpaperSettings(String mmkvId) {
        MMKV mmkv = MMKV.mmkvWithID(mmkvId);
        this.prefs = mmkv;
        this.wallpaperType = mmkv.decodeInt("wallpaper_type", 1);
        this.wallpaperPath = mmkv.decodeString("wallpaper_path", "");
        this.scrolling = mmkv.decodeBool("scrolling", true);
        // The following keys are read but their values are not kept.
        mmkv.decodeBool("slide_show", false);
        mmkv.decodeBool("double_click", true);
        mmkv.decodeBool("power_mode", true);
        this.range = mmkv.decodeInt("range", 20);
        this.speed = mmkv.decodeInt("speed", 20);
        mmkv.decodeLong("time_interval", 900000L);
        mmkv.decodeBool("voice", false);
        mmkv.decodeInt("volume", 100);
    }

    public void save() {
        int type = this.wallpaperType;
        // Types 2, 3 and 4 store only type and path, leaving stored scrolling untouched; any other
        // type also stores scrolling. range and speed are never written here.
        if (type == 3) {
            this.prefs.putInt("wallpaper_type", type).putString("wallpaper_path", this.wallpaperPath);
        } else if (type == 2) {
            this.prefs.putInt("wallpaper_type", type).putString("wallpaper_path", this.wallpaperPath);
        } else if (type == 4) {
            this.prefs.putInt("wallpaper_type", type).putString("wallpaper_path", this.wallpaperPath);
        } else {
            this.prefs.putBoolean("scrolling", this.scrolling).putInt("wallpaper_type", this.wallpaperType).putString("wallpaper_path", this.wallpaperPath);
        }
    }
}
