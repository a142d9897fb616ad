/*
 * Room database backing four music tables. createOpenHelper wraps a schema delegate at version 1
 * in a SQLite open helper; that delegate creates, drops and validates the tables and relays
 * create, open and destructive-migration events to the callbacks in the inherited mCallbacks list.
 * The invalidation tracker watches the same four tables. clearAllTables empties them in one
 * transaction and then compacts the file. getMusicDao creates one PlaylistDaoImpl per database on
 * first call. onOpen must store mDatabase before the invalidation tracker is initialised, because
 * the tracker and the callbacks work on that open database.
 */
package com.zallalia.gfzipe.music.database.models;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.PlaylistDao;
import dao.PlaylistDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile and written once under the instance lock in getMusicDao, so later readers on any
     * thread see the finished DAO without taking the lock.
     */
    public volatile PlaylistDao _playlistDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version compared with the version stored in
        // the file to choose between creating and migrating. The first hash string passed after
        // the delegate is the same value createAllTables writes to room_master_table, and
        // RoomOpenHelper compares the stored hash with these on later opens.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Each table has an autoincrement integer key. No foreign keys or indices are
                // declared anywhere, so nothing in the database links playListId values to other
                // rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicplayListInfoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicplayListDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playListId` INTEGER NOT NULL, `playlistName` TEXT, `playListPath` TEXT, `albumId` INTEGER NOT NULL, `musicId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicFavListInfoTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playlistName` TEXT, `playListPath` TEXT, `albumId` INTEGER NOT NULL, `musicId` TEXT)");
                // In this table every INTEGER column is NOT NULL and every TEXT column accepts
                // null. onValidateSchema expects exactly this nullability.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MusicHistoryTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `album` TEXT, `artist` TEXT, `size` INTEGER NOT NULL, `dateValue` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `duration` TEXT, `dateAdded` INTEGER NOT NULL, `musicid` TEXT, `albumArt` TEXT, `addedTime` INTEGER NOT NULL)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // that row rather than adding a second one when the tables are recreated.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2b4577c112129a156f8f3800938b5e69')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Runs when Room rebuilds the schema destructively. The tables go first, then
                // every registered callback gets onDestructiveMigration on the same database.
                _db.execSQL("DROP TABLE IF EXISTS `MusicplayListInfoTable`");
                _db.execSQL("DROP TABLE IF EXISTS `MusicplayListDataTable`");
                _db.execSQL("DROP TABLE IF EXISTS `MusicFavListInfoTable`");
                _db.execSQL("DROP TABLE IF EXISTS `MusicHistoryTable`");
                // Guarded because mCallbacks may be null. The indexed loop reads the size once and
                // visits callbacks in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        final RoomDatabase.Callback _item = mCallbacks.get(_i);
                        _item.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                // Called only when the database file is first created, after createAllTables has
                // built the tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        final RoomDatabase.Callback _item = mCallbacks.get(_i);
                        _item.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // Stored before internalInitInvalidationTracker runs, since the tracker sets
                // itself up on this database. The user callbacks then see a fully wired database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        final RoomDatabase.Callback _item = mCallbacks.get(_i);
                        _item.onOpen(_db);
                    }
                }
            }

            // Nothing is needed after migrations, as no views or FTS tables are declared.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Drops Room's FTS content-sync triggers so migrations can alter tables without
                // them firing.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each of the four blocks builds the expected TableInfo, reads the live table with
                // TableInfo.read and compares the two. The Column arguments are name, type
                // affinity, notNull, primary-key position (0 = not part of the key), default value
                // and created-from marker. The first mismatch returns a failure with both
                // descriptions, so tables after it are not checked.
                final HashMap<String, TableInfo.Column> _columnsMusicplayListInfoTable = new HashMap<String, TableInfo.Column>(2);
                _columnsMusicplayListInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMusicplayListInfoTable.put("playlistName", new TableInfo.Column("playlistName", "TEXT", false, 0, null, 1));
                // The expected foreign-key and index sets are empty, and they take part in the
                // equals check together with the columns.
                final TableInfo _infoMusicplayListInfoTable = new TableInfo("MusicplayListInfoTable", _columnsMusicplayListInfoTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusicplayListInfoTable = TableInfo.read(_db, "MusicplayListInfoTable");
                if (!_infoMusicplayListInfoTable.equals(_existingMusicplayListInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MusicplayListInfoTable(com.zallalia.gfzipe.music.database.models.MusicplayListInfoTable).\n"
                            + " Expected:\n" + _infoMusicplayListInfoTable + "\n"
                            + " Found:\n" + _existingMusicplayListInfoTable);
                }
                // The map capacity of 6 matches the six columns in this table's CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMusicplayListDataTable = new HashMap<String, TableInfo.Column>(6);
                _columnsMusicplayListDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMusicplayListDataTable.put("playListId", new TableInfo.Column("playListId", "INTEGER", true, 0, null, 1));
                _columnsMusicplayListDataTable.put("playlistName", new TableInfo.Column("playlistName", "TEXT", false, 0, null, 1));
                _columnsMusicplayListDataTable.put("playListPath", new TableInfo.Column("playListPath", "TEXT", false, 0, null, 1));
                _columnsMusicplayListDataTable.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                _columnsMusicplayListDataTable.put("musicId", new TableInfo.Column("musicId", "TEXT", false, 0, null, 1));
                final TableInfo _infoMusicplayListDataTable = new TableInfo("MusicplayListDataTable", _columnsMusicplayListDataTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusicplayListDataTable = TableInfo.read(_db, "MusicplayListDataTable");
                if (!_infoMusicplayListDataTable.equals(_existingMusicplayListDataTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MusicplayListDataTable(com.zallalia.gfzipe.music.database.models.MusicplayListDataTable).\n"
                            + " Expected:\n" + _infoMusicplayListDataTable + "\n"
                            + " Found:\n" + _existingMusicplayListDataTable);
                }
                final HashMap<String, TableInfo.Column> _columnsMusicFavListInfoTable = new HashMap<String, TableInfo.Column>(5);
                _columnsMusicFavListInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMusicFavListInfoTable.put("playlistName", new TableInfo.Column("playlistName", "TEXT", false, 0, null, 1));
                _columnsMusicFavListInfoTable.put("playListPath", new TableInfo.Column("playListPath", "TEXT", false, 0, null, 1));
                _columnsMusicFavListInfoTable.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                _columnsMusicFavListInfoTable.put("musicId", new TableInfo.Column("musicId", "TEXT", false, 0, null, 1));
                final TableInfo _infoMusicFavListInfoTable = new TableInfo("MusicFavListInfoTable", _columnsMusicFavListInfoTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusicFavListInfoTable = TableInfo.read(_db, "MusicFavListInfoTable");
                if (!_infoMusicFavListInfoTable.equals(_existingMusicFavListInfoTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MusicFavListInfoTable(com.zallalia.gfzipe.music.database.models.MusicFavListInfoTable).\n"
                            + " Expected:\n" + _infoMusicFavListInfoTable + "\n"
                            + " Found:\n" + _existingMusicFavListInfoTable);
                }
                // The column here is spelled musicid in lower case, unlike musicId in the other
                // tables. The key must keep the exact spelling used in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsMusicHistoryTable = new HashMap<String, TableInfo.Column>(13);
                _columnsMusicHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMusicHistoryTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsMusicHistoryTable.put("dateValue", new TableInfo.Column("dateValue", "INTEGER", true, 0, null, 1));
                _columnsMusicHistoryTable.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                _columnsMusicHistoryTable.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                _columnsMusicHistoryTable.put("musicid", new TableInfo.Column("musicid", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("albumArt", new TableInfo.Column("albumArt", "TEXT", false, 0, null, 1));
                _columnsMusicHistoryTable.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1));
                final TableInfo _infoMusicHistoryTable = new TableInfo("MusicHistoryTable", _columnsMusicHistoryTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingMusicHistoryTable = TableInfo.read(_db, "MusicHistoryTable");
                if (!_infoMusicHistoryTable.equals(_existingMusicHistoryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "MusicHistoryTable(com.zallalia.gfzipe.music.database.models.MusicHistoryTable).\n"
                            + " Expected:\n" + _infoMusicHistoryTable + "\n"
                            + " Found:\n" + _existingMusicHistoryTable);
                }
                // Reached only when all four live tables equal their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2b4577c112129a156f8f3800938b5e69", "efd87a657c919566f6aaca7ed19e0a7e");
        // Uses the database name from Room's builder and the open callback above. Creation,
        // migration and validation therefore run when this helper first opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only the four
        // listed tables are observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MusicplayListInfoTable","MusicplayListDataTable","MusicFavListInfoTable","MusicHistoryTable");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread rejects the call on the main thread, because the deletes and VACUUM
        // below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes commit together. If any execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls them all back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MusicplayListInfoTable`");
            _db.execSQL("DELETE FROM `MusicplayListDataTable`");
            _db.execSQL("DELETE FROM `MusicFavListInfoTable`");
            _db.execSQL("DELETE FROM `MusicHistoryTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure. The full WAL checkpoint writes committed pages back into
            // the main file, and the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when this is called inside one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PlaylistDao getMusicDao() {
        // The first check avoids locking once the DAO exists. The second check under the lock
        // stops two racing threads from each creating one.
        if (_playlistDao != null) {
            return _playlistDao;
        } else {
            synchronized(this) {
                if(_playlistDao == null) {
                    _playlistDao = new PlaylistDaoImpl(this);
                }
                return _playlistDao;
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // PlaylistDao needs no type converters, so its map entry is an empty list.
        List<Class<?>> listSpec = Collections.emptyList();
        List<Class<?>> list = listSpec;
        HashMap<Class<?>, List<Class<?>>> hMap = new HashMap<>();
        hMap.put(PlaylistDao.class, list);
        return hMap;
    }
}
