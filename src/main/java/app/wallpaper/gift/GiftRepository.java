/*
 * Holds the gift state shared by screens: the selected gift, the shown gift list and the saved
 * position. A permanent observer keeps them in step with the synced gift loader.
 */
package app.wallpaper.gift;

import androidx.lifecycle.MutableLiveData;

import app.wallpaper.manager.SyncManager;

import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wallgift.WallpaperDailyGift;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class GiftRepository {
    public final GiftListLoader giftSource;
    public final MutableLiveData<WallpaperDailyGift> selectedGift;
    public final MutableLiveData<List<WallpaperDailyGift>> giftList;
    public final MMKV prefs;

    public int currentPos;

    public volatile boolean initialized;

    public static volatile GiftRepository instance;

    public GiftRepository() {
        this.giftSource = SyncManager.InstanceHolder.instance.giftLoader;
        this.selectedGift = new MutableLiveData<>();
        this.giftList = new MutableLiveData<>();
        this.prefs = MMKV.mmkvWithID("app_config");
        // observeForever has no lifecycle owner, so the observer stays attached for the
        // repository's lifetime.
        this.giftSource.liveData.observeForever(new GiftListObserver(this));
    }
}
