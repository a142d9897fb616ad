package dao;

import java.util.List;

import app.music.entities.FavoriteEntry;
import app.music.entities.HistoryRecord;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;

/**
 * The music tables: playlists and their songs, favourites and the play history. Every call blocks,
 * so callers run it off the main thread.
 */
public interface PlaylistDao {
    List<PlaylistEntry> getPlaylists();

    /** Playlists with exactly this name. */
    List<PlaylistEntry> findPlaylists(String name);

    long insertPlaylist(PlaylistEntry playlist);

    /** Renames the playlist and its song rows. */
    void renamePlaylist(int id, String name);

    /** Deletes the playlist and its song rows. */
    void deletePlaylist(int id);

    List<PlaylistSongEntry> getPlaylistSongs(int playListId);

    /** Rows of the playlist with this song id and path. */
    List<PlaylistSongEntry> findPlaylistSongs(int playListId, String musicId, String path);

    long insertPlaylistSong(PlaylistSongEntry entry);

    /** Deletes one playlist song row by its id. */
    void deletePlaylistSong(int id);

    /** Removes a song deleted from the device from every playlist; the rows hold no album or artist. */
    void deleteSong(String musicId, String album, String artist);

    List<FavoriteEntry> findFavorites(String musicId, String path);

    void insertFavorite(FavoriteEntry entry);

    List<FavoriteEntry> getAllFavorites();

    void deleteFavorite(String musicId, String path);

    /** The whole history, newest first. */
    List<HistoryRecord> getHistory();

    void insertHistory(HistoryRecord record);

    void deleteHistory(int id);

    /** Removes every history row of a song deleted from the device. */
    void deleteSongHistory(String musicId);
}
