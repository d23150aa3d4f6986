/*
 * Loads wallpaper groups of one type by acting as the ResultCallback of its own RequestTask.
 * Results are parsed into a List<RemoteWallpaperGroup> through the Gson TypeToken set on
 * request.type. isValid publishes that list to groups and accepts it. onSuccess stamps each
 * material with the loader's type and a favorite flag read from the repository. onError publishes
 * an empty list.
 */
package app.wallpaper.favorite;

import androidx.lifecycle.MutableLiveData;

import app.net.request.RequestTask;
import app.net.request.ResultCallback;

import com.google.gson.reflect.TypeToken;

import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.RemoteWallpaperMaterial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteGroupLoader implements ResultCallback {
    public final String url;
    public final int type;
    public final RequestTask<List<RemoteWallpaperGroup>> request;
    public final MutableLiveData<List<RemoteWallpaperGroup>> groups;
    public final FavoriteRepository repository;

    public RemoteGroupLoader(String url, int type) {
        this.request = new RequestTask<>(this);
        this.groups = new MutableLiveData<>();
        this.url = url;
        this.type = type;
        // An anonymous TypeToken subclass keeps the full generic element type, which a plain class
        // literal cannot carry.
        this.request.type = new TypeToken<List<RemoteWallpaperGroup>>() {
        }.getType();
        // getInstance is marked @MainThread, so the loader should be built on the main thread.
        this.repository = FavoriteRepository.getInstance();
    }

    @Override
    public void onSuccess(Object t) {
        List<RemoteWallpaperGroup> groups = (List<RemoteWallpaperGroup>) t;
        for (RemoteWallpaperGroup group : groups) {
            List<RemoteWallpaperMaterial> wallpapers = group.getMaterial();
            for (RemoteWallpaperMaterial remoteWallPaperMaterial : wallpapers) {
                remoteWallPaperMaterial.setType(this.type);
                // Each material costs one synchronous database query on the thread that delivers
                // onSuccess.
                remoteWallPaperMaterial.setFavorite(repository.isFavorite(remoteWallPaperMaterial));
            }
        }
    }

    @Override
    public void onError(String error) {
        // LiveData.setValue must be called on the main thread, so this callback and isValid must
        // arrive there.
        groups.setValue(new ArrayList<>());
    }

    @Override
    public boolean isValid(Object t) {
        // Every result passes, since the method always returns true after publishing.
        groups.setValue((List<RemoteWallpaperGroup>) t);
        return true;
    }

    /**
     * Each call overwrites url and params on the one shared RequestTask and returns whatever
     * execute returns. With type 3, for example, the address becomes url followed by ?type=3.
     */
    public boolean requestGroups() {
        // The endpoint of each type stands behind a hidden key that decodes to nothing here, so the
        // type is added to the address: it keeps the types apart for the server and the cache.
        this.request.url = url + "?type=" + type;
        JSONObject params = new JSONObject();
        // JSONObject.put does not throw for these non-null keys and plain values, so the catch is
        // not reached here.
        try {
            params.put("statue", 2);
            params.put("package", "com.sp.test");

        } catch (JSONException ignored) {
        }
        this.request.params = params;
        return this.request.execute();
    }
}
