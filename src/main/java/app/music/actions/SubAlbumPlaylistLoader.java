/*
 * Builds the song list for a sub-album backed by a saved playlist. It reads the playlist's entries
 * from the app database using the fragment's playId. For each entry whose file still exists, it
 * looks up that path in MediaStore and copies the matching row's columns into a SongItem, which is
 * added to the fragment's songs. After every entry has been handled, updateSongs is posted to the
 * UI thread so the screen is refreshed once.
 */
package app.music.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;
import com.zallalia.gfzipe.service.MusicDataService;

import java.io.File;
import java.util.List;

import app.music.entities.PlaylistSongEntry;
import models.SongItem;

/**
 * Loads songs for playlist-based sub-albums.
 */
public class SubAlbumPlaylistLoader implements Runnable {

    public final MusicSubAlbumFragment subAlbumFragment;
    /**
     * The projection must contain every column read below, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public final String[] projection;

    public SubAlbumPlaylistLoader(MusicSubAlbumFragment subAlbumFragment, String[] projection) {
        this.subAlbumFragment = subAlbumFragment;
        this.projection = projection;
    }

    @Override
    public void run() {
        // The database is queried by the fragment's playId on the thread that calls run.
        List<PlaylistSongEntry> entries = AppDatabase.getInstance(subAlbumFragment.getActivity()).getMusicDao().getPlaylistSongs(subAlbumFragment.playId);
        // A null or empty result skips the lookups, but the UI update below still runs.
        if (entries != null && entries.size() > 0) {
            for (PlaylistSongEntry next : entries) {
                SongItem songItem = new SongItem();
                String str = next.path;
                File file = new File(str);
                // An entry whose file is missing is skipped without a MediaStore query, so it
                // never reaches the list.
                if (file.exists()) {
                    // The lookup matches the _data column exactly against the stored path and
                    // passes an empty sort order.
                    Cursor query = subAlbumFragment.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "_data = ?", new String[]{str}, "");
                    if (query != null) {
                        while (query.moveToNext()) {
                            String string = query.getString(query.getColumnIndexOrThrow("_display_name"));
                            String string2 = query.getString(query.getColumnIndexOrThrow("album"));
                            String string3 = query.getString(query.getColumnIndexOrThrow("album_id"));
                            String string4 = query.getString(query.getColumnIndexOrThrow("artist"));
                            String string5 = query.getString(query.getColumnIndexOrThrow("_id"));
                            String string6 = query.getString(query.getColumnIndexOrThrow("duration"));
                            long j2 = query.getLong(query.getColumnIndexOrThrow("date_modified"));
                            long j3 = query.getLong(query.getColumnIndexOrThrow("date_added"));
                            String string7 = query.getString(query.getColumnIndexOrThrow("_data"));
                            // MediaStore stores these times in seconds, so they are scaled to
                            // milliseconds; 1,500 s becomes 1,500,000 ms, which matches the
                            // Calendar-based comparators.
                            long j4 = j2 * 1000;
                            long j5 = j3 * 1000;
                            // The album art URI appends album_id to the service's base art URI; a
                            // null id gives a null URI, and a non-numeric id makes Long.parseLong
                            // throw.
                            Uri withAppendedId = string3 != null ? ContentUris.withAppendedId(MusicDataService.albumArtUri, Long.parseLong(string3)) : null;
                            // Rows with a null duration are left out; SongDurationComparator needs
                            // a parseable duration.
                            if (string6 != null) {
                                songItem.displayName = songItem.title = string;
                                songItem.path = string7;
                                songItem.album = string2;
                                songItem.artist = string4;
                                songItem.file = file;
                                songItem.duration = string6;
                                songItem.id = string5;
                                songItem.albumArtUri = withAppendedId;
                                songItem.dateModified = j4;
                                songItem.dateAdded = j5;
                                // The database entry's id is stored on the song, which keeps a
                                // link back to the playlist row it came from.
                                songItem.playlistEntryId = next.id;
                                subAlbumFragment.songs.add(songItem);
                            }
                        }
                        // The cursor is closed once all rows for this path have been read.
                        query.close();
                    }
                }
            }
        }
        // updateSongs is posted to the UI thread because the fragment's views may only be changed
        // there.
        subAlbumFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                subAlbumFragment.updateSongs();
            }
        });
    }
}
