/*
 * Holds the process-wide access point to favorite wallpapers in the Room database. The first
 * getInstance call builds the repository, which creates WallpaperDatabase.instance if it is absent
 * and takes its favorite DAO. It also sets up favorites, a LiveData over every FavoriteWallpaper
 * row ordered by timeMils ascending. Room's invalidation tracker reruns that query through
 * FavoriteQueryTask when the table changes while observed, and distinctUntilChanged drops results
 * equal to the previous one. isFavorite answers one lookup on the caller's thread, while
 * InsertFavoriteTask and DeleteFavoriteTask write through the same dao, so their changes reach
 * favorites observers through the tracker.
 */
package app.wallpaper.favorite;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.data.room.FavoriteQueryTask;
import app.data.room.WallpaperDao;
import app.data.room.WallpaperDaoImpl;

import com.nordavio.clock.live.wallpaper4dclock.app.Wall4dClockApplication;
import com.nordavio.clock.live.wallpaper4dclock.data.database.WallpaperDatabase;
import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;

import java.util.HashMap;
import java.util.List;

public class FavoriteRepository {

    /**
     * volatile makes a fully built instance visible to the unsynchronized first check in
     * getInstance.
     */
    public static volatile FavoriteRepository instance;
    public final WallpaperDao dao;
    public final LiveData<List<FavoriteWallpaper>> favorites;

    public FavoriteRepository() {
        Context context = Wall4dClockApplication.appContext;
        new HashMap<>();
        // Lazily create the shared database instance.
        if (WallpaperDatabase.instance == null) {
            synchronized (WallpaperDatabase.class) {
                // The second check inside the lock stops two racing threads from each building a
                // database.
                if (WallpaperDatabase.instance == null) {
                    try {
                        // The application context keeps the database from holding on to any
                        // activity.
                        WallpaperDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                                WallpaperDatabase.class, "black_wallpaper").build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        WallpaperDatabase database = WallpaperDatabase.instance;

        dao = database.favoriteWallpaperDao();
        WallpaperDaoImpl daoImpl = (WallpaperDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteWallpaper ORDER BY timeMils ASC", 0);
        // Passing false means the query does not run inside a transaction; the result list is
        // compared with equals, so a table change that leaves the rows equal emits nothing.
        favorites = Transformations.distinctUntilChanged(daoImpl.database.getInvalidationTracker()
                .createLiveData(new String[]{"FavoriteWallpaper"}, false, new FavoriteQueryTask(daoImpl, query)));
    }

    /**
     * Double-checked locking builds the repository once; the first call also opens the database,
     * as the constructor shows.
     */
    @MainThread
    public static FavoriteRepository getInstance() {
        if (instance == null) {
            synchronized (FavoriteRepository.class) {
                if (null == instance) {
                    instance = new FavoriteRepository();
                }
            }
        }
        return instance;
    }

    public boolean isFavorite(@NonNull WallPaperMaterial wallpaper) {
        String uniqid = wallpaper.getUniqid();
        int materialType = wallpaper.getMaterialType();
        int type = wallpaper.getType();
        WallpaperDaoImpl daoImpl = (WallpaperDaoImpl) dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uniqid FROM FavoriteWallpaper WHERE  uniqid = ? AND materialType = ? AND type = ? ",
                3);
        // A null uniqid is bound as SQL NULL, and uniqid = NULL matches no row, so the method then
        // returns false.
        if (uniqid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uniqid);
        }
        query.bindLong(2, materialType);
        query.bindLong(3, type);
        daoImpl.database.assertNotSuspendingTransaction();
        // Runs a blocking query on the calling thread, with no copying of the cursor and no
        // cancellation signal.
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        String found;
        try {
            found = cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // The cursor is closed and the pooled query released even if reading the row throws.
            cursor.close();
            query.release();
        }
        return found != null;
    }

}
