/*
 * Prepares Room write statements for favourite wallpapers over one shared database. There are two
 * adapters: an insert adapter that writes all fourteen columns, and a delete adapter that matches
 * rows on uniqid, type and materialType. Each adapter supplies its SQL through createQuery and
 * fills the statement's numbered placeholders through bind, which Room calls once per entity
 * written.
 */
package app.data.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper;

public final class WallpaperDaoImpl extends Object implements WallpaperDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<FavoriteWallpaper> deleteAdapter;
    public final EntityInsertionAdapter<FavoriteWallpaper> insertAdapter;

    public WallpaperDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Binding order must mirror the column list in createQuery: placeholder 1 is uniqid, 2 is
        // type, and so on up to 14 for desc. Adding or reordering a column means changing both
        // together.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing key or unique constraint
                // is overwritten instead of raising an error.
                return "INSERT OR REPLACE INTO `FavoriteWallpaper` (`uniqid`,`type`,`materialType`,`name`,`small_image`,`big_image`,`data_url`,`index`,`timeMils`,`is_lock`,`is_new`,`is_hd`,`downloads`,`desc`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                // The cast assumes Room hands this adapter only FavoriteWallpaper objects, as its
                // declared generic type says.
                FavoriteWallpaper favoriteWallpaper = (FavoriteWallpaper) obj;
                // Strings are bound as SQL NULL when absent because bindString rejects null. The
                // int fields need no check and are widened to long by bindLong.
                if (favoriteWallpaper.getUniqid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, favoriteWallpaper.getUniqid());
                }
                supportSQLiteStatement.bindLong(2, favoriteWallpaper.getType());
                supportSQLiteStatement.bindLong(3, favoriteWallpaper.getMaterialType());
                if (favoriteWallpaper.getName() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, favoriteWallpaper.getName());
                }
                if (favoriteWallpaper.getSmall_image() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, favoriteWallpaper.getSmall_image());
                }
                if (favoriteWallpaper.getBig_image() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, favoriteWallpaper.getBig_image());
                }
                if (favoriteWallpaper.getData_url() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, favoriteWallpaper.getData_url());
                }
                supportSQLiteStatement.bindLong(8, favoriteWallpaper.getIndex());
                supportSQLiteStatement.bindLong(9, favoriteWallpaper.getTimeMils());
                supportSQLiteStatement.bindLong(10, favoriteWallpaper.getIs_lock());
                supportSQLiteStatement.bindLong(11, favoriteWallpaper.getIs_new());
                supportSQLiteStatement.bindLong(12, favoriteWallpaper.getIs_hd());
                supportSQLiteStatement.bindLong(13, favoriteWallpaper.getDownloads());
                if (favoriteWallpaper.getDesc() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, favoriteWallpaper.getDesc());
                }
            }
        };
        // Room calls bind for each entity passed to a delete and runs the statement once per
        // entity.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FavoriteWallpaper` WHERE `uniqid` = ? AND `type` = ? AND `materialType` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                FavoriteWallpaper favoriteWallpaper = (FavoriteWallpaper) obj;
                // A null uniqid binds NULL, and in SQL "uniqid = NULL" is never true, so such an
                // entity deletes no rows.
                if (favoriteWallpaper.getUniqid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, favoriteWallpaper.getUniqid());
                }
                // type and materialType must match as well. A favourite with the same uniqid but
                // type 2 survives deleting the type 1 entity.
                supportSQLiteStatement.bindLong(2, favoriteWallpaper.getType());
                supportSQLiteStatement.bindLong(3, favoriteWallpaper.getMaterialType());
            }
        };
    }
}
