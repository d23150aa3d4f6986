/*
 * Runnable that inserts one FavoriteWallpaper through the repository's Room DAO, on the caller's
 * thread. The insert commits only if it returns without throwing; otherwise endTransaction in the
 * finally block rolls it back.
 */
package app.wallpaper.favorite;

import app.data.room.WallpaperDaoImpl;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

public final class InsertFavoriteTask implements Runnable {
    public final FavoriteRepository repository;
    public final FavoriteWallpaper wallpaper;

    public InsertFavoriteTask(FavoriteRepository repository, FavoriteWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        // The cast assumes dao is the generated WallpaperDaoImpl, whose database and insert
        // adapter are used directly.
        WallpaperDaoImpl daoImpl = (WallpaperDaoImpl) repository.dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            daoImpl.insertAdapter.insert(wallpaper);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
