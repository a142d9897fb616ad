/*
 * Builds the playlist screen's data on a background thread. Every playlist row is read from the
 * app database, and then the songs stored for each playlist are read. Each stored path is looked
 * up in the system MediaStore to fill in fresh song metadata. Each playlist is appended to the
 * fragment's playlists list, and a single UI-thread task then sorts and shows them.
 */
package app.music.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import models.Playlist;
import models.SongItem;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import com.zallalia.gfzipe.service.MusicDataService;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongLoader implements Runnable {
    public final PlayListFragment playlistFragment;
    /**
     * The projection must include every column read below, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public final String[] projection;

    public PlaylistSongLoader(PlayListFragment fragment, String[] projection) {
        this.playlistFragment = fragment;
        this.projection = projection;
    }

    @Override
    public void run() {

        // Load all playlists from database
        List<PlaylistEntry> playlistOfDatabase = playlistFragment.database.getMusicDao().getPlaylists();

        // Now load actual song metadata for each playlist
        for (int i = 0; i < playlistOfDatabase.size(); i++) {

            // A new list for each playlist, so songs never leak from one playlist into the next.
            ArrayList<SongItem> songsInPlaylist = new ArrayList<>();

            // Songs belonging to this playlist
            List<PlaylistSongEntry> songEntries = playlistFragment.database
                    .getMusicDao()
                    .getPlaylistSongs(playlistOfDatabase.get(i).id);

            // A playlist with a null or empty song list is still added below, with no songs.
            if (songEntries != null && songEntries.size() > 0) {

                // Retrieve metadata for each stored song
                for (PlaylistSongEntry entry : songEntries) {

                    // One SongItem is created for each stored entry and filled from the matching
                    // MediaStore row.
                    SongItem song = new SongItem();

                    // Query MediaStore to fetch metadata
                    String whereClause = MediaStore.Audio.Media.DATA + " = ?";

                    // The stored path is bound as a selection argument rather than concatenated,
                    // so quotes or other special characters in the path do not break the query.
                    String[] whereArgs = new String[]{entry.path};

                    Cursor cursor = playlistFragment.getContext()
                            .getContentResolver()
                            .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                    projection,
                                    whereClause,
                                    whereArgs, "");

                    // Extract values from cursor if available
                    if (cursor != null) {
                        // When no MediaStore row matches, which happens if the file was removed,
                        // nothing is added and the stored entry silently drops out of the
                        // playlist.
                        while (cursor.moveToNext()) {

                            // Extract song metadata from system cursor
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DISPLAY_NAME));

                            String album = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.ALBUM));

                            String albumId = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.ALBUM_ID));

                            String artist = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.ARTIST));

                            String songId = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media._ID));

                            String duration = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DURATION));

                            long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATE_MODIFIED));

                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATE_ADDED));

                            String data = cursor.getString(cursor.getColumnIndexOrThrow(
                                    MediaStore.Audio.Media.DATA));

                            // Convert timestamps to milliseconds
                            dateModified = (dateModified * 1000L);

                            // MediaStore dates are in seconds and are multiplied to get
                            // milliseconds; for example, 1,600 becomes 1,600,000.
                            dateAdded = (dateAdded * 1000L);

                            // Get artwork reference URI if available
                            Uri artUri = null;
                            if (albumId != null) {
                                // Long.parseLong throws NumberFormatException if the album id is
                                // not numeric. The result is appended as the last path segment of
                                // the album art base URI.
                                long albumIdValue = Long.parseLong(albumId);
                                artUri = ContentUris.withAppendedId(MusicDataService.albumArtUri,
                                        albumIdValue);
                            }

                            // If metadata exists, create a SongItem object
                            if (duration != null) {
                                // Rows without a duration are skipped. The display name is used as
                                // both display name and title.
                                song.displayName = song.title = title;
                                song.path = data;
                                song.album = album;
                                song.artist = artist;
                                song.duration = duration;
                                song.id = songId;
                                song.albumArtUri = artUri; // Album art
                                song.dateModified = dateModified; // Date modified
                                song.dateAdded = dateAdded; // Date added
                                // Keeps the playlist-song row id, which removal events use to find
                                // the song again.
                                song.playlistEntryId = entry.id; // Playlist-song record ID

                                songsInPlaylist.add(song);
                            }
                        }
                        // The cursor is closed after the rows are read, before the next entry is
                        // queried.
                        cursor.close();
                    }
                }
            }

            // After gathering all songs, store into playlistFragment.playlists
            playlistFragment.playlists.add(new Playlist(
                    playlistOfDatabase.get(i).id,
                    playlistOfDatabase.get(i).playlistName,
                    songsInPlaylist));
        }

        // Update the UI on main thread
        playlistFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sorting runs on the UI thread because it works on the playlists list that this
                // thread filled in.
                playlistFragment.sortPlaylists();
            }
        });
    }
}
