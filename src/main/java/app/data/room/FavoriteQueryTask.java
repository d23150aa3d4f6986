/*
 * Loads saved favourite wallpapers. call() runs the stored Room query against the DAO's database
 * and maps each result row to a FavoriteWallpaper, returning them all as a list. The task holds
 * the query for its whole life and hands it back to Room only when finalized, so the same task can
 * run call() more than once.
 */
package app.data.room;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class FavoriteQueryTask implements Callable {
    public final WallpaperDaoImpl dao;
    public final RoomSQLiteQuery query;

    public FavoriteQueryTask(WallpaperDaoImpl wallpaperDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = wallpaperDaoImpl;
        this.query = roomSQLiteQuery;
    }

    /**
     * Releasing here rather than at the end of call() keeps the query's bound arguments valid for
     * repeated calls; this runs only when the task is garbage collected.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public Object call() {
        // The false flag tells DBUtil not to copy the cursor into memory, and the null signal
        // means the query cannot be cancelled.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are found by name, so their order in the SQL does not matter, but a missing
            // column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "uniqid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "materialType");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "small_image");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "big_image");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "data_url");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "timeMils");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "is_lock");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_new");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "is_hd");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
            // Presizes the list to the row count; an empty result gives an empty list, never null.
            ArrayList<FavoriteWallpaper> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so each pass reads exactly one row, in the
            // order the query returns them.
            while (cursor.moveToNext()) {
                FavoriteWallpaper favoriteWallpaper = new FavoriteWallpaper();
                favoriteWallpaper.setUniqid(cursor.getString(columnIndexOrThrow));
                favoriteWallpaper.setType(cursor.getInt(columnIndexOrThrow2));
                favoriteWallpaper.setMaterialType(cursor.getInt(columnIndexOrThrow3));
                favoriteWallpaper.setName(cursor.getString(columnIndexOrThrow4));
                favoriteWallpaper.setSmall_image(cursor.getString(columnIndexOrThrow5));
                favoriteWallpaper.setBig_image(cursor.getString(columnIndexOrThrow6));
                favoriteWallpaper.setData_url(cursor.getString(columnIndexOrThrow7));
                favoriteWallpaper.setIndex(cursor.getInt(columnIndexOrThrow8));
                // timeMils is read as a long, matching the bindLong it is stored with; the other
                // numeric columns are read as int.
                favoriteWallpaper.setTimeMils(cursor.getLong(columnIndexOrThrow9));
                favoriteWallpaper.setIs_lock(cursor.getInt(columnIndexOrThrow10));
                favoriteWallpaper.setIs_new(cursor.getInt(columnIndexOrThrow11));
                favoriteWallpaper.setIs_hd(cursor.getInt(columnIndexOrThrow12));
                favoriteWallpaper.setDownloads(cursor.getInt(columnIndexOrThrow13));
                favoriteWallpaper.setDesc(cursor.getString(columnIndexOrThrow14));
                arrayList.add(favoriteWallpaper);
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when a lookup or setter throws.
            cursor.close();
        }
    }
}
