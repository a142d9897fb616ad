/*
 * Loads the device's songs on a background thread and publishes them. loadSongs queries the audio
 * index for rows marked as music and skips rows with no duration or no file on disk. It builds one
 * SongItem per row and puts the same object into both the album map and the artist map. Finally it
 * stores the list in SelectionState.allSongs and posts three events on the shared bus: a copy of
 * the list, the album groups and the artist groups.
 */
package com.zallalia.gfzipe.service;

import android.app.Service;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import events.AlbumLoadEvent;
import events.SongDataEvent;
import events.SongLoadEvent;
import models.SongItem;
import musicstate.SelectionState;
import utils.EventBusHolder;

/**
 * Reads the device's songs from the media index into SelectionState.allSongs and hands them to
 * the music tabs: all songs, grouped by album and grouped by artist.
 */
public class MusicDataService extends Service {
    /** Base of the album art URIs; the album id is appended. */
    public static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    /**
     * This is the same Uri object as albumArtUri, under a second name.
     */
    public static final Uri albumArtBaseUri = albumArtUri;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            loadSongs();
            // stopSelf(startId) stops the service only if no later start has arrived since this
            // one.
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void loadSongs() {
        // The rows are read by position below, so the order of these ten columns must not change.
        String[] projection = {"_id", "_display_name", "album", "artist", "duration", "_data", "album_id",
                "date_modified", "date_added", "title"};
        ArrayList<SongItem> songs = new ArrayList<>();
        HashMap<String, ArrayList<SongItem>> albums = new HashMap<>();
        HashMap<String, ArrayList<SongItem>> artists = new HashMap<>();
        // try-with-resources closes the cursor, and the loop condition covers a null cursor, which
        // leaves every result empty.
        try (Cursor c = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                "is_music != 0", null, null)) {
            while (c != null && c.moveToNext()) {
                File file = new File(c.getString(5));
                // Rows without a duration, or whose file is gone, are left out.
                if (c.isNull(4) || !file.exists()) {
                    continue;
                }
                // The album art Uri appends the album id, so album 12 gives ".../albumart/12". The
                // value at index 7 is converted from seconds to milliseconds.
                SongItem song = new SongItem(c.getString(1), c.getString(2), c.getString(3), file.getPath(), file,
                        c.getString(9), c.getString(4), c.getLong(6), file.length(), c.getLong(7) * 1000L,
                        c.getString(0), ContentUris.withAppendedId(albumArtUri, c.getLong(6)));
                song.dateAdded = c.getLong(8) * 1000L;
                songs.add(song);
                // HashMap does not keep the order of its groups. A song with the same album and
                // artist text lands under the same key in each map.
                group(albums, song.album, song);
                group(artists, song.artist, song);
            }
        }
        SelectionState.allSongs = songs;
        // The event carries a copy of the list, while allSongs keeps the original.
        EventBusHolder.getInstance().post(new SongDataEvent(true, new ArrayList<>(songs)));
        EventBusHolder.getInstance().post(new AlbumLoadEvent(true, albums));
        EventBusHolder.getInstance().post(new SongLoadEvent(true, artists));
    }

    private static void group(HashMap<String, ArrayList<SongItem>> groups, String key, SongItem song) {
        ArrayList<SongItem> list = groups.get(key);
        if (list == null) {
            list = new ArrayList<>();
            groups.put(key, list);
        }
        list.add(song);
    }
}
