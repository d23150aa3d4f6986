/*
 * Room DAO contract for favourites; it declares no methods of its own.
 */
package app.data.room;

import androidx.room.Dao;

@Dao
public interface WallpaperDao {
}
