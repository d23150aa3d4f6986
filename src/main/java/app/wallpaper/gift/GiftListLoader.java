/*
 * Fetches a gift wallpaper list for one category and publishes it through a LiveData. The
 * RequestTask calls back into this object, which posts the parsed list on validation, posts an
 * empty list on error, and tags each item with its favorite state on success.
 */
package app.wallpaper.gift;

import androidx.lifecycle.MutableLiveData;

import app.net.request.RequestTask;
import app.net.request.ResultCallback;
import app.wallpaper.favorite.FavoriteRepository;

import com.google.gson.reflect.TypeToken;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;
import com.nordavio.clock.live.wallpaper4dclock.wallpaper.wallgift.WallpaperDailyGift;

import java.util.ArrayList;
import java.util.List;

public class GiftListLoader implements ResultCallback {
    public final String category;
    public final RequestTask<List<WallpaperDailyGift>> loader;
    public final MutableLiveData<List<WallpaperDailyGift>> liveData;
    public final FavoriteRepository materialManager;

    public GiftListLoader(String category) {
        this.loader = new RequestTask<>(this);
        this.liveData = new MutableLiveData<>();
        this.category = category;
        // Tells the request which generic type to parse the response into, since a plain class
        // literal cannot carry the list's element type.
        this.loader.type = new TypeToken<List<WallpaperDailyGift>>() {}.getType();
        this.materialManager = FavoriteRepository.getInstance();
    }

    @Override
    public void onError(String error) {
        // Failure publishes an empty list rather than null, so observers see a finished load with
        // nothing in it.
        this.liveData.setValue(new ArrayList<>());
    }

    @Override
    public boolean isValid(Object data) {
        this.liveData.setValue((List<WallpaperDailyGift>) data);
        return true;
    }

    @Override
    public void onSuccess(Object data) {
        for (WallPaperMaterial wallpaperDailyGift : (List<WallpaperDailyGift>) data) {
            wallpaperDailyGift.setFavorite(this.materialManager.isFavorite(wallpaperDailyGift));
        }
    }
}
