/*
 * Implements PlaylistDao on a RoomDatabase over four tables: playlists, playlist songs, favourites
 * and play history. Inserts go through EntityInsertionAdapter objects. Updates and deletes reuse
 * SharedSQLiteStatement objects through execute. Reads go through query, which binds the arguments
 * with bindAll and turns each cursor row into an entity with one of the read methods. The helpers
 * insert and execute each wrap one statement in its own transaction, so renamePlaylist and
 * deletePlaylist commit their two statements separately.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.music.entities.FavoriteEntry;
import app.music.entities.HistoryRecord;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;

/**
 * PlaylistDao over the tables AppDatabase_Impl creates, written in the shape Room generates:
 * insertion adapters, shared statements and pooled queries, every value bound as a parameter.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlaylistEntry> __insertionAdapterOfPlaylistEntry;
    private final EntityInsertionAdapter<PlaylistSongEntry> __insertionAdapterOfPlaylistSongEntry;
    private final EntityInsertionAdapter<FavoriteEntry> __insertionAdapterOfFavoriteEntry;
    private final EntityInsertionAdapter<HistoryRecord> __insertionAdapterOfHistoryRecord;
    /**
     * Each shared statement is compiled once and reused; execute acquires it, binds it and
     * releases it on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfRenamePlaylist;
    private final SharedSQLiteStatement __preparedStmtOfRenamePlaylistSongs;
    private final SharedSQLiteStatement __preparedStmtOfDeletePlaylist;
    private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistSongs;
    private final SharedSQLiteStatement __preparedStmtOfDeletePlaylistSong;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSong;
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavorite;
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSongHistory;

    public PlaylistDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPlaylistEntry = new EntityInsertionAdapter<PlaylistEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MusicplayListInfoTable` (`id`,`playlistName`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistEntry value) {
                bindAll(stmt, value.id, value.playlistName);
            }
        };
        this.__insertionAdapterOfPlaylistSongEntry = new EntityInsertionAdapter<PlaylistSongEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MusicplayListDataTable` (`id`,`playListId`,`playlistName`,`playListPath`,`albumId`,`musicId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PlaylistSongEntry value) {
                // The values are bound in the same order as the column list. The entity field path
                // fills the playListPath column.
                bindAll(stmt, value.id, value.playListId, value.playlistName, value.path, value.albumId, value.musicId);
            }
        };
        this.__insertionAdapterOfFavoriteEntry = new EntityInsertionAdapter<FavoriteEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MusicFavListInfoTable` (`id`,`playlistName`,`playListPath`,`albumId`,`musicId`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavoriteEntry value) {
                bindAll(stmt, value.id, value.playlistName, value.path, value.albumId, value.musicId);
            }
        };
        this.__insertionAdapterOfHistoryRecord = new EntityInsertionAdapter<HistoryRecord>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `MusicHistoryTable` (`id`,`name`,`path`,`album`,`artist`,`size`,`dateValue`,`albumId`,`duration`,`dateAdded`,`musicid`,`albumArt`,`addedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryRecord value) {
                // These 13 values follow the column order. Some field names differ from their
                // columns: displayName goes to name, dateModified to dateValue, songId to musicid
                // and uri to albumArt.
                bindAll(stmt, value.id, value.displayName, value.path, value.album, value.artist, value.size,
                        value.dateModified, value.albumId, value.duration, value.dateAdded, value.songId, value.uri,
                        value.addedTime);
            }
        };
        this.__preparedStmtOfRenamePlaylist = statement("UPDATE MusicplayListInfoTable SET playlistName = ? WHERE id = ?");
        this.__preparedStmtOfRenamePlaylistSongs = statement("UPDATE MusicplayListDataTable SET playlistName = ? WHERE playListId = ?");
        this.__preparedStmtOfDeletePlaylist = statement("DELETE FROM MusicplayListInfoTable WHERE id = ?");
        this.__preparedStmtOfDeletePlaylistSongs = statement("DELETE FROM MusicplayListDataTable WHERE playListId = ?");
        this.__preparedStmtOfDeletePlaylistSong = statement("DELETE FROM MusicplayListDataTable WHERE id = ?");
        this.__preparedStmtOfDeleteSong = statement("DELETE FROM MusicplayListDataTable WHERE musicId = ?");
        this.__preparedStmtOfDeleteFavorite = statement("DELETE FROM MusicFavListInfoTable WHERE musicId = ? AND playListPath = ?");
        this.__preparedStmtOfDeleteHistory = statement("DELETE FROM MusicHistoryTable WHERE id = ?");
        this.__preparedStmtOfDeleteSongHistory = statement("DELETE FROM MusicHistoryTable WHERE musicid = ?");
    }

    private SharedSQLiteStatement statement(final String sql) {
        return new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /** Binds the values from index 1 on: numbers as longs, text as strings, null as null. */
    static void bindAll(SupportSQLiteProgram program, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                program.bindNull(i + 1);
            } else if (values[i] instanceof Number) {
                program.bindLong(i + 1, ((Number) values[i]).longValue());
            } else {
                program.bindString(i + 1, (String) values[i]);
            }
        }
    }

    private <T> void insert(EntityInsertionAdapter<T> adapter, T value) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            adapter.insert(value);
            // The transaction is marked successful only if the insert returned normally. Otherwise
            // endTransaction rolls it back, and the exception still propagates.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    private void execute(SharedSQLiteStatement statement, Object... args) {
        __db.assertNotSuspendingTransaction();
        // The arguments are bound before the transaction opens. If binding throws, the statement
        // is not released.
        final SupportSQLiteStatement _stmt = statement.acquire();
        bindAll(_stmt, args);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is returned in finally, so the next caller can acquire it even
            // after a failed update.
            statement.release(_stmt);
        }
    }

    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    private <T> List<T> query(String _sql, RowReader<T> reader, Object... args) {
        // The query object comes from Room's pool with one bind slot per argument and is returned
        // by release below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
        bindAll(_statement, args);
        __db.assertNotSuspendingTransaction();
        // With maybeCopy false the cursor is used directly, and with no cancellation signal the
        // read cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is sized from the row count to avoid growing it while rows are added.
            final List<T> _result = new ArrayList<T>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(reader.read(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    private static String text(Cursor c, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(c, column);
        // A NULL column comes back as null. getColumnIndexOrThrow throws if the row has no column
        // with that name.
        return c.isNull(index) ? null : c.getString(index);
    }

    private static long number(Cursor c, String column) {
        return c.getLong(CursorUtil.getColumnIndexOrThrow(c, column));
    }

    private static PlaylistEntry readPlaylist(Cursor c) {
        PlaylistEntry _item = new PlaylistEntry(text(c, "playlistName"));
        // Row ids are stored in int fields, so they are narrowed from long.
        _item.id = (int) number(c, "id");
        return _item;
    }

    private static PlaylistSongEntry readPlaylistSong(Cursor c) {
        PlaylistSongEntry _item = new PlaylistSongEntry((int) number(c, "playListId"), text(c, "playlistName"),
                text(c, "playListPath"), number(c, "albumId"), text(c, "musicId"));
        _item.id = (int) number(c, "id");
        return _item;
    }

    private static FavoriteEntry readFavorite(Cursor c) {
        FavoriteEntry _item = new FavoriteEntry(text(c, "playlistName"), text(c, "playListPath"),
                number(c, "albumId"), text(c, "musicId"));
        _item.id = (int) number(c, "id");
        return _item;
    }

    private static HistoryRecord readHistory(Cursor c) {
        HistoryRecord _item = new HistoryRecord();
        _item.id = (int) number(c, "id");
        // The single name column fills both displayName and title.
        _item.displayName = _item.title = text(c, "name");
        _item.path = text(c, "path");
        _item.album = text(c, "album");
        _item.artist = text(c, "artist");
        _item.size = number(c, "size");
        _item.dateModified = number(c, "dateValue");
        _item.albumId = number(c, "albumId");
        _item.duration = text(c, "duration");
        _item.dateAdded = number(c, "dateAdded");
        _item.songId = text(c, "musicid");
        _item.uri = text(c, "albumArt");
        _item.addedTime = number(c, "addedTime");
        return _item;
    }

    @Override
    public List<PlaylistEntry> getPlaylists() {
        return query("SELECT * FROM MusicplayListInfoTable", PlaylistDaoImpl::readPlaylist);
    }

    @Override
    public List<PlaylistEntry> findPlaylists(String name) {
        return query("SELECT * FROM MusicplayListInfoTable WHERE playlistName = ?", PlaylistDaoImpl::readPlaylist, name);
    }

    @Override
    public long insertPlaylist(PlaylistEntry playlist) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfPlaylistEntry.insertAndReturnId(playlist);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void renamePlaylist(int id, String name) {
        // The song rows keep their own copy of the playlist name, so both tables are updated.
        // These are two separate transactions, and the second runs only if the first did not
        // throw.
        execute(__preparedStmtOfRenamePlaylist, name, id);
        execute(__preparedStmtOfRenamePlaylistSongs, name, id);
    }

    @Override
    public void deletePlaylist(int id) {
        // The playlist's song rows are deleted first, then the playlist row, each in its own
        // transaction.
        execute(__preparedStmtOfDeletePlaylistSongs, id);
        execute(__preparedStmtOfDeletePlaylist, id);
    }

    @Override
    public List<PlaylistSongEntry> getPlaylistSongs(int playListId) {
        return query("SELECT * FROM MusicplayListDataTable WHERE playListId = ?", PlaylistDaoImpl::readPlaylistSong, playListId);
    }

    @Override
    public List<PlaylistSongEntry> findPlaylistSongs(int playListId, String musicId, String path) {
        // A song counts as present in the playlist only if its id and path both match.
        return query("SELECT * FROM MusicplayListDataTable WHERE playListId = ? AND musicId = ? AND playListPath = ?",
                PlaylistDaoImpl::readPlaylistSong, playListId, musicId, path);
    }

    @Override
    public long insertPlaylistSong(PlaylistSongEntry entry) {
        // insertAndReturnId returns the new row id that SQLite assigned, or the id that was given.
        return __insertionAdapterOfPlaylistSongEntry.insertAndReturnId(entry);
    }

    @Override
    public void deletePlaylistSong(int id) {
        execute(__preparedStmtOfDeletePlaylistSong, id);
    }

    @Override
    public void deleteSong(String musicId, String album, String artist) {
        // The song is removed by musicId alone, across every playlist at once.
        execute(__preparedStmtOfDeleteSong, musicId);
    }

    @Override
    public List<FavoriteEntry> findFavorites(String musicId, String path) {
        return query("SELECT * FROM MusicFavListInfoTable WHERE musicId = ? AND playListPath = ?",
                PlaylistDaoImpl::readFavorite, musicId, path);
    }

    @Override
    public void insertFavorite(FavoriteEntry entry) {
        insert(__insertionAdapterOfFavoriteEntry, entry);
    }

    @Override
    public List<FavoriteEntry> getAllFavorites() {
        return query("SELECT * FROM MusicFavListInfoTable", PlaylistDaoImpl::readFavorite);
    }

    @Override
    public void deleteFavorite(String musicId, String path) {
        execute(__preparedStmtOfDeleteFavorite, musicId, path);
    }

    @Override
    public List<HistoryRecord> getHistory() {
        // addedTime DESC puts the most recently played entry first.
        return query("SELECT * FROM MusicHistoryTable ORDER BY addedTime DESC", PlaylistDaoImpl::readHistory);
    }

    @Override
    public void insertHistory(HistoryRecord record) {
        insert(__insertionAdapterOfHistoryRecord, record);
    }

    @Override
    public void deleteHistory(int id) {
        execute(__preparedStmtOfDeleteHistory, id);
    }

    @Override
    public void deleteSongHistory(String musicId) {
        execute(__preparedStmtOfDeleteSongHistory, musicId);
    }
}
