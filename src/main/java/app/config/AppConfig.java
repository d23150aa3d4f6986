/*
 * Keeps app-wide settings as observable LiveData, each seeded once from MMKV storage when the
 * single instance is built. Boolean flags come from the "app_config" store. The two wallpaper
 * values hold the cached per-store WallpaperSettings objects, so changes to those objects show
 * through both paths.
 */
package app.config;

import androidx.lifecycle.MutableLiveData;

import app.data.settings.WallpaperSettings;

import com.tencent.mmkv.MMKV;

public class AppConfig {
    public final MutableLiveData<Boolean> hdScrollEnable;
    public final MutableLiveData<WallpaperSettings> homeWallpaper;
    public final MutableLiveData<Boolean> liveLock;
    public final MutableLiveData<WallpaperSettings> lockWallpaper;
    public final MMKV mmkv;
    public final MutableLiveData<Boolean> phonePreview;

    /**
     * Holder idiom: INSTANCE is built on first access to Holder, and JVM class initialization
     * makes that happen once, even across threads.
     */
    public static class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }

    private AppConfig() {
        this.mmkv = MMKV.mmkvWithID("app_config");
        this.phonePreview = new MutableLiveData<>(Boolean.valueOf(mmkv.decodeBool("phone_preview", false)));
        this.hdScrollEnable = new MutableLiveData<>(Boolean.valueOf(mmkv.decodeBool("hd_scroll_enable", true)));
        this.liveLock = new MutableLiveData<>(Boolean.valueOf(mmkv.decodeBool("live_lock", false)));
        // Created but never kept.
        new MutableLiveData<>();
        this.lockWallpaper = new MutableLiveData<>(WallpaperSettings.getLockSettings());
        this.homeWallpaper = new MutableLiveData<>(WallpaperSettings.getHomeSettings());
    }

    /**
     * Falls back to the cached "wallpaper_home" settings when the LiveData holds null, so callers
     * never get null here.
     */
    public WallpaperSettings getHomeWallpaper() {
        WallpaperSettings wallpaperSettings = this.homeWallpaper.getValue();
        return wallpaperSettings == null ? WallpaperSettings.getHomeSettings() : wallpaperSettings;
    }
}
