/*
 * Runnable that deletes one FavoriteWallpaper row through the repository's Room DAO, on the
 * caller's thread. The delete commits only if handle returns without throwing; otherwise
 * endTransaction in the finally block rolls it back.
 */
package app.wallpaper.favorite;

import app.data.room.WallpaperDaoImpl;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

public final class DeleteFavoriteTask implements Runnable {
    public final FavoriteRepository repository;
    public final FavoriteWallpaper wallpaper;

    public DeleteFavoriteTask(FavoriteRepository repository, FavoriteWallpaper wallpaper) {
        this.repository = repository;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        // The cast assumes dao is the generated WallpaperDaoImpl, whose database and adapters are
        // reached directly.
        WallpaperDaoImpl daoImpl = (WallpaperDaoImpl) repository.dao;
        daoImpl.database.assertNotSuspendingTransaction();
        daoImpl.database.beginTransaction();
        try {
            daoImpl.deleteAdapter.handle(wallpaper);
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
