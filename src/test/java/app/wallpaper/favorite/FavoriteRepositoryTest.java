/*
 * Checks that a favourite is identified by uniqid, type and materialType together, both in the
 * flag that materials share and in the database table behind FavoriteRepository. Database work is
 * submitted to WallpaperDatabase.databaseExecutor and awaited, so inserts, deletes and lookups run
 * on that thread in the order written. The table test resets both singletons first, so it starts
 * from a new repository and database, and then observes the repository's favorites LiveData.
 */
package app.wallpaper.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nordavio.clock.live.wallpaper4dclock.data.database.WallpaperDatabase;
import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The favourite key: uniqid, type and materialType together, in the shared flag and in the table. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteRepositoryTest {

    static FavoriteWallpaper material(String uniqid, int type, int materialType, long time) {
        FavoriteWallpaper material = new FavoriteWallpaper();
        material.setUniqid(uniqid);
        material.setType(type);
        material.setMaterialType(materialType);
        material.setTimeMils(time);
        return material;
    }

    static List<Integer> types(List<?> favorites) {
        List<Integer> types = new ArrayList<>();
        // A null list, which is what listed[0] holds before the observer first runs, is treated as
        // empty.
        for (Object favorite : favorites == null ? new ArrayList<>() : favorites) {
            types.add(((FavoriteWallpaper) favorite).getType());
        }
        return types;
    }

    static <T> T onDatabaseThread(Callable<T> work) throws Exception {
        // get() blocks until the task finishes and rethrows any failure, so each call completes
        // before the next starts.
        return WallpaperDatabase.databaseExecutor.submit(work).get();
    }

    @Test
    public void favouriteFlagIsSharedByTheKey() {
        FavoriteWallpaper source = material("flag", 1, 0, 0);
        source.setFavorite(true);

        // A copy made by createInstance sees the flag, while changing only type or only
        // materialType gives a different key.
        assertTrue(FavoriteWallpaper.createInstance(source).isFavorite());
        assertFalse(material("flag", 2, 0, 0).isFavorite());
        assertFalse(material("flag", 1, 3, 0).isFavorite());
    }

    @Test
    public void tableRowsAreKeyedByIdTypeAndMaterialType() throws Exception {
        // Nulling both singletons forces getInstance to build a new repository over a new
        // database.
        FavoriteRepository.instance = null;
        WallpaperDatabase.instance = null;
        FavoriteRepository repository = FavoriteRepository.getInstance();
        List<?>[] listed = new List<?>[1];
        repository.favorites.observeForever(list -> listed[0] = list);

        onDatabaseThread(() -> {
            new InsertFavoriteTask(repository, material("a", 1, 0, 30)).run();
            new InsertFavoriteTask(repository, material("a", 1, 0, 20)).run();
            new InsertFavoriteTask(repository, material("a", 2, 0, 10)).run();
            // The inserts cover two keys, (a,1,0) twice and (a,2,0); this delete has materialType
            // 5 and matches neither, so both stay favourites.
            new DeleteFavoriteTask(repository, material("a", 1, 5, 0)).run();
            return null;
        });
        assertTrue(onDatabaseThread(() -> repository.isFavorite(material("a", 1, 0, 0))));
        assertTrue(onDatabaseThread(() -> repository.isFavorite(material("a", 2, 0, 0))));
        assertFalse(onDatabaseThread(() -> repository.isFavorite(material("a", 3, 0, 0))));

        onDatabaseThread(() -> {
            new DeleteFavoriteTask(repository, material("a", 1, 0, 0)).run();
            return null;
        });
        assertFalse(onDatabaseThread(() -> repository.isFavorite(material("a", 1, 0, 0))));
        assertTrue(onDatabaseThread(() -> repository.isFavorite(material("a", 2, 0, 0))));

        // The observed list follows the table once its invalidation has been handled.
        for (int i = 0; i < 100 && !String.valueOf(types(listed[0])).equals("[2]"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[2]", String.valueOf(types(listed[0])));
    }
}
