/*
 * Loads the favorite songs for a sub-album screen on a background thread: it reads every favorite
 * entry from the database, looks up each file that exists in MediaStore by path, fills a SongItem
 * from the row and appends it to the fragment's song list. Entries whose file is missing, and rows
 * with no duration, add nothing. After all entries are processed, the fragment's updateSongs runs
 * on the UI thread, even if nothing was added.
 */
package app.music.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;
import com.zallalia.gfzipe.service.MusicDataService;

import app.music.entities.FavoriteEntry;
import models.SongItem;

import java.io.File;
import java.util.List;

public class SubAlbumSongLoader implements Runnable {

    private final MusicSubAlbumFragment fragment;
    /**
     * Columns to read; it must include every column read below, or getColumnIndexOrThrow throws.
     */
    private final String[] projection;

    public SubAlbumSongLoader(MusicSubAlbumFragment fragment, String[] projection) {
        this.fragment = fragment;
        this.projection = projection;
    }

    @Override
    public void run() {
        List<FavoriteEntry> resultsList = AppDatabase.getInstance(fragment.getActivity()).getMusicDao().getAllFavorites();

        // A null or empty result skips the loop but still reaches the UI update at the end.
        if (resultsList != null && resultsList.size() > 0) {
            for (FavoriteEntry favoriteEntry : resultsList) {
                SongItem mp = new SongItem();
                File file = new File(favoriteEntry.path);
                // Only paths still present on disk are queried.
                if (file.exists()) {
                    // Selects MediaStore audio rows whose DATA column equals the favorite's path,
                    // passed as a bound argument rather than pasted into the SQL.
                    Cursor cursor = fragment.getActivity().getContentResolver().query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection, MediaStore.MediaColumns.DATA + " = ?", new String[]{favoriteEntry.path}, "");

                    // Now loop through the music files
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
                            String albumName = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));
                            String albumId = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));
                            String artistName = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
                            String songId = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns._ID));
                            String duration = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
                            long dateModified = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_MODIFIED));
                            long dateAdded = cursor.getLong(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATE_ADDED));
                            String songUrl = cursor.getString(cursor
                                    .getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));

                            // MediaStore keeps these dates in seconds; multiplying by 1000 gives
                            // milliseconds, so 1,500 becomes 1,500,000, the unit
                            // SongYearComparator passes to setTimeInMillis.
                            dateModified = dateModified * 1000L;
                            dateAdded = dateAdded * 1000L;

                            Uri albumArtUri = null;
                            // The art URI is the service's album art base with the album id
                            // appended; a null id leaves it null, and Long.parseLong throws if the
                            // id is not numeric.
                            if (albumId != null) {
                                albumArtUri = ContentUris.withAppendedId(MusicDataService.albumArtUri,
                                        Long.parseLong(albumId));
                            }

                            // Rows without a duration are skipped; the display name fills both
                            // displayName and title.
                            if (duration != null) {
                                mp.displayName = mp.title = name;
                                mp.path = songUrl;
                                mp.album = albumName;
                                mp.artist = artistName;
                                mp.duration = duration;
                                mp.id = songId;
                                mp.file = file;
                                mp.albumArtUri = albumArtUri;
                                mp.dateModified = dateModified;
                                mp.dateAdded = dateAdded;
                                fragment.songs.add(mp);
                            }
                        }
                        cursor.close();
                    }
                }
            }
        }

        // Views may be touched only on the UI thread, so the refresh is posted there after the
        // loop.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.updateSongs();
            }
        });
    }
}
