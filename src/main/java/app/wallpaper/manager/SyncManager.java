/*
 * Holds three group loaders and one gift loader, each built from its own key. Building the
 * singleton sends all their requests at once. The group loaders carry types 1, 2 and 3. The gift
 * request reuses the loader's request object, with a URL and params set just before it runs.
 */
package app.wallpaper.manager;

import app.wallpaper.gift.GiftListLoader;
import app.util.CommonUtils;
import app.wallpaper.favorite.RemoteGroupLoader;
import app.net.request.RequestTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts the remote loads once when the singleton is created.
 */
public class SyncManager {

    /**
     * Holder idiom: the manager, and with it the network requests, is created only on first access
     * to instance.
     */
    public static class InstanceHolder {
        public static final SyncManager instance = new SyncManager();
    }

    public final String keyTwo;
    public final String keyOne;
    public final String keyThree;
    public final String keyFour;

    public final RemoteGroupLoader taskOne;
    public final RemoteGroupLoader taskTwo;

    public final RemoteGroupLoader taskThree;
    public final GiftListLoader giftLoader;

    private SyncManager() {
        keyTwo = new String(CommonUtils.decode(""));
        keyOne = new String(CommonUtils.decode(""));
        keyThree = new String(CommonUtils.decode(""));
        keyFour = new String(CommonUtils.decode(""));
        // Each group loader pairs one key with one type number, so each key must stay matched to
        // its type.
        taskOne = new RemoteGroupLoader(keyOne, 1);
        taskTwo = new RemoteGroupLoader(keyTwo, 2);
        taskThree = new RemoteGroupLoader(keyThree, 3);
        giftLoader = new GiftListLoader(keyFour);
        requestAll();
    }

    /**
     * Requests all groups and sends the gift list request.
     */
    public void requestAll() {
        // Groups are requested in the order 2, 1, 3. requestAll can be called again to repeat
        // every request.
        taskTwo.requestGroups();
        taskOne.requestGroups();
        taskThree.requestGroups();

        // The gift list is told apart from the groups the same way, as type -2.
        giftLoader.loader.url = giftLoader.category + "?type=-2";
        JSONObject params = new JSONObject();
        try {
            params.put("statue", 2);
            params.put("package", "");
        } catch (JSONException ignored) {
        }
        // The URL and params are set on the shared request object before execute, so each later
        // call overwrites both.
        RequestTask request = giftLoader.loader;
        request.params = params;
        request.execute();
    }
}
