/*
 * Declares the Room database for the FavoriteWallpaper table at schema version 2. It exposes the
 * table's DAO, a shared static instance slot and a fixed pool of ten threads for database work.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.room.WallpaperDao;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {FavoriteWallpaper.class},
        exportSchema = true,
        version = 2)
public abstract class WallpaperDatabase extends RoomDatabase {
    public static volatile WallpaperDatabase instance;
    public static final ExecutorService databaseExecutor = Executors.newFixedThreadPool(10);

    public abstract WallpaperDao favoriteWallpaperDao();
}
