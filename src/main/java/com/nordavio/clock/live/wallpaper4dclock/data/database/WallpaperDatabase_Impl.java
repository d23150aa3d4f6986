/*
 * Supplies the concrete database behind WallpaperDatabase. Its open-helper delegate creates,
 * drops, opens and validates the single FavoriteWallpaper table, and it registers that table with
 * the invalidation tracker. Room calls createOpenHelper and createInvalidationTracker while
 * building the database, and the delegate's hooks then run as SQLite creates, migrates or opens
 * the file. At run time, callers go through clearAllTables and favoriteWallpaperDao, which hands
 * out one shared DAO.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.room.WallpaperDao;
import app.data.room.WallpaperDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class WallpaperDatabase_Impl extends WallpaperDatabase {
    /**
     * Volatile, so the unlocked read in favoriteWallpaperDao sees a fully built DAO published by
     * another thread.
     */
    public volatile WallpaperDao daoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version and matches version = 2 on
        // WallpaperDatabase. The two strings after the delegate are the expected and legacy
        // identity hashes that RoomOpenHelper checks against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key lists uniqid, type and materialType in that order,
                // which is why onValidateSchema gives them key positions 1, 2 and 3. Backquotes
                // let columns named index and desc, both SQL keywords, be used.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, `materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, `index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, PRIMARY KEY(`uniqid`, `type`, `materialType`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed id keeps exactly one row, so the stored hash is
                // overwritten, never duplicated.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2f3c6f0f43083e13ffce52c554993f3')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration. Every favourite row is lost, and then each
                // registered callback is told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpaper`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the handle first, then starts change tracking on it, and only then
                // notifies callbacks, so callbacks run against an already tracked database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before migrating; this schema has no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the shape the entity expects, where each column gives its type, not-null
                // flag and primary-key position (0 means not in the key). For example, uniqid is
                // TEXT, not null, position 1, while name is TEXT, nullable, position 0.
                final HashMap<String, TableInfo.Column> _columnsFavoriteWallpaper = new HashMap<String, TableInfo.Column>(14);
                _columnsFavoriteWallpaper.put("uniqid", new TableInfo.Column("uniqid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("materialType", new TableInfo.Column("materialType", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("small_image", new TableInfo.Column("small_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("big_image", new TableInfo.Column("big_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("data_url", new TableInfo.Column("data_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("timeMils", new TableInfo.Column("timeMils", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("is_hd", new TableInfo.Column("is_hd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoriteWallpaper.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWallpaper = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteWallpaper = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteWallpaper = new TableInfo("FavoriteWallpaper", _columnsFavoriteWallpaper, _foreignKeysFavoriteWallpaper, _indicesFavoriteWallpaper);
                // TableInfo.read asks SQLite for the real columns, foreign keys and indices. Any
                // difference, such as a changed type or nullability, fails validation, and the
                // message shows both shapes.
                final TableInfo _existingFavoriteWallpaper = TableInfo.read(_db, "FavoriteWallpaper");
                if (!_infoFavoriteWallpaper.equals(_existingFavoriteWallpaper)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpaper(com.nordavio.clock.live.wallpaper4dclock.data.model.FavoriteWallpaper).\n"
                            + " Expected:\n" + _infoFavoriteWallpaper + "\n"
                            + " Found:\n" + _existingFavoriteWallpaper);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c2f3c6f0f43083e13ffce52c554993f3", "1b381729893f65b7c35cab84b4980dfe");
        // The file name and context come from the configuration, and the helper itself comes from
        // the configuration's factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no FTS shadow tables and no views, the tracker watches only FavoriteWallpaper.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteWallpaper");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FavoriteWallpaper`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the delete throws. A full WAL checkpoint then writes
            // pending pages into the main file, and VACUUM, which SQLite refuses inside a
            // transaction, runs only when no outer transaction is still open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public WallpaperDao favoriteWallpaperDao() {
        // Unlocked fast path. The synchronized block repeats the null check, so two racing threads
        // still create only one WallpaperDaoImpl.
        if (daoInstance != null) {
            return daoInstance;
        }
        synchronized (this) {
            if (daoInstance == null) {
                daoInstance = new WallpaperDaoImpl(this);
            }
            return daoInstance;
        }
    }
}
