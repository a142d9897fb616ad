/*
 * Builds the song list for an album or artist sub-album by reading every music row from MediaStore
 * and filtering in Java. For each row whose file exists and whose duration is not null, the
 * fragment's albumType picks which column must equal the fragment's albumName: type 3 checks album
 * and type 4 checks artist. Matching rows fill a SongItem that is added to the fragment's songs,
 * and rows are skipped for any other albumType. When the cursor is done it is closed, and
 * updateSongs is posted to the UI thread once.
 */
package app.music.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;
import com.zallalia.gfzipe.service.MusicDataService;

import java.io.File;

import models.SongItem;

/**
 * Loads the songs of one album (type 3) or one artist (type 4) for the sub-album screen.
 */
public class SubAlbumSongsLoader implements Runnable {

    public final MusicSubAlbumFragment subAlbumFragment;
    /**
     * The projection must include every column read in the loop, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public final String[] projection;

    public SubAlbumSongsLoader(MusicSubAlbumFragment subAlbumFragment, String[] projection) {
        this.subAlbumFragment = subAlbumFragment;
        this.projection = projection;
    }

    @Override
    public void run() {
        // One SongItem is filled at a time, and a new one is created only after an add, so rows
        // that are skipped leave this object ready for reuse.
        SongItem songItem = new SongItem();
        String where = "is_music != 0";
        // Only rows with is_music set are returned, and there is no album or artist filter in the
        // query, so every music row is read and tested in the loop.
        Cursor query = subAlbumFragment.getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where, null, null);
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
                // MediaStore stores these times in seconds, so they are scaled to milliseconds;
                // 1,500 s becomes 1,500,000 ms.
                long j4 = j2 * 1000;
                long j5 = j3 * 1000;
                // The file check runs before any field is set, so rows whose file no longer exists
                // are dropped.
                File file = new File(string7);
                if (file.exists()) {
                    // A null album_id gives no art URI, and a non-numeric album_id makes
                    // Long.parseLong throw.
                    Uri withAppendedId = string3 != null ? ContentUris.withAppendedId(MusicDataService.albumArtUri, Long.parseLong(string3)) : null;
                    // Rows with a null duration are skipped, which keeps SongDurationComparator's
                    // parse from meeting null.
                    if (string6 != null) {
                        int i2 = subAlbumFragment.albumType;
                        if (i2 == 3) {
                            // Type 3 matches the album column exactly and is case-sensitive, so
                            // "Live" and "live" count as different albums.
                            if (!subAlbumFragment.albumName.equals(string2)) {
                                continue;
                            }
                            songItem.displayName = songItem.title = string;
                            songItem.path = string7;
                            songItem.album = string2;
                            // This branch sets file; the artist branch below does not.
                            songItem.file = file;
                            songItem.artist = string4;
                            songItem.duration = string6;
                            songItem.id = string5;
                            songItem.albumArtUri = withAppendedId;
                            songItem.dateModified = j4;
                            songItem.dateAdded = j5;
                        } else if (i2 == 4) {
                            // Type 4 matches the artist column exactly against albumName, which
                            // holds the artist name here.
                            if (!subAlbumFragment.albumName.equals(string4)) {
                                continue;
                            }
                            songItem.displayName = songItem.title = string;
                            songItem.path = string7;
                            songItem.album = string2;
                            songItem.artist = string4;
                            songItem.duration = string6;
                            songItem.id = string5;
                            songItem.albumArtUri = withAppendedId;
                            songItem.dateModified = j4;
                            songItem.dateAdded = j5;
                        } else {
                            // Any other albumType adds nothing, but every row is still read before
                            // the loop ends.
                            continue;
                        }
                        subAlbumFragment.songs.add(songItem);
                        // A new item is created right after an add, so each added song is its own
                        // object.
                        songItem = new SongItem();
                    }
                }
            }
            // The cursor is closed only after the last row has been read.
            query.close();
        }
        // updateSongs is posted to the UI thread because the fragment's views may only be changed
        // there, and it runs once after all rows.
        subAlbumFragment.getActivity().runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                subAlbumFragment.updateSongs();
            }
        });
    }
}
