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
     * Holder idiom: the JVM builds INSTANCE once, on first access to Holder.
     */
    public static class Holder {
        public static final AppConfig INSTANCE = new AppConfig();
    }

    private AppConfig() {
        MMKV mmkv2 = MMKV.mmkvWithID("app_config");
        this.mmkv = mmkv2;
        // These defaults apply only when a key is absent: phone preview off, HD scroll on, live
        // lock off.
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>(Boolean.valueOf(mmkv2.decodeBool("phone_preview", false)));
        this.phonePreview = mutableLiveData;
        MutableLiveData<Boolean> mutableLiveData2 = new MutableLiveData<>(Boolean.valueOf(mmkv2.decodeBool("hd_scroll_enable", true)));
        this.hdScrollEnable = mutableLiveData2;
        MutableLiveData<Boolean> mutableLiveData3 = new MutableLiveData<>(Boolean.valueOf(mmkv2.decodeBool("live_lock", false)));
        this.liveLock = mutableLiveData3;
        // Created but never kept.
        new MutableLiveData<>();
        // Both wallpaper entries start from the shared per-ID instances, so edits to them are seen
        // by every holder.
        MutableLiveData<WallpaperSettings> mutableLiveData4 = new MutableLiveData<>(WallpaperSettings.getLockSettings());
        this.lockWallpaper = mutableLiveData4;
        MutableLiveData<WallpaperSettings> mutableLiveData5 = new MutableLiveData<>(WallpaperSettings.getHomeSettings());
        this.homeWallpaper = mutableLiveData5;
    }

    /**
     * Falls back to the shared home settings if the live data was set to null.
     */
    public WallpaperSettings getHomeWallpaper() {
        WallpaperSettings wallpaperSettings = this.homeWallpaper.getValue();
        return wallpaperSettings == null ? WallpaperSettings.getHomeSettings() : wallpaperSettings;
    }
}
