/*
 * Builds one Playlist for the playlist screen. It reads the stored entries for the playlist id
 * from the database, then queries MediaStore's external audio table by each entry's path to fill
 * in SongItem fields. Finally it appends the playlist to the fragment's list on the UI thread. run
 * does the blocking database and content-resolver queries itself and switches to the UI thread
 * only for the final update.
 */
package app.music.actions;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import com.zallalia.gfzipe.service.MusicDataService;

import app.music.entities.PlaylistSongEntry;
import models.Playlist;
import models.SongItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoadPlaylistSongsTask implements Runnable {
    public final PlayListFragment fragment;
    public final int id;
    public final String[] proj;
    public final String name;

    public LoadPlaylistSongsTask(PlayListFragment fragment, int id, String[] proj, String name) {
        this.fragment = fragment;
        this.id = id;
        this.proj = proj;
        this.name = name;
    }

    @Override
    public void run() {
        ArrayList<SongItem> list = new ArrayList<>();
        List<PlaylistSongEntry> entries = fragment.database.getMusicDao().getPlaylistSongs(id);
        if (entries != null && entries.size() > 0) {
            for (PlaylistSongEntry pse : entries) {
                SongItem song = new SongItem();
                String path = pse.path;
                // The query matches on the _data column, so an entry whose file is no longer
                // indexed returns no row and is left out.
                Cursor c = fragment.getActivity().getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        proj,
                        "_data = ?",
                        new String[]{path},""
                );
                if (c != null) {
                    while (c.moveToNext()) {
                        // getColumnIndexOrThrow throws IllegalArgumentException if proj lacks a
                        // column, so proj must include every column read here.
                        String name = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        String album = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                        String albumId = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                        String artist = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        String id = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                        String duration = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        // MediaStore keeps these dates in seconds, so multiplying by 1000 gives
                        // milliseconds: 1600000000 becomes 1600000000000.
                        long dashBoardTime = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)) * 1000L;
                        long groupDateTime = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)) * 1000L;
                        String path1 = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        Uri albumArtUri = null;
                        // A null album id leaves albumArtUri null. Otherwise the id is appended to
                        // MusicDataService.albumArtUri, and a non-numeric id would throw
                        // NumberFormatException.
                        if (albumId != null) {
                            albumArtUri = ContentUris.withAppendedId(MusicDataService.albumArtUri, Long.parseLong(albumId));
                        }
                        // Rows with a null duration are not added to the list.
                        if (!Objects.equals(duration, null)) {
                            song.displayName = song.title = name;
                            song.path = path1;
                            song.album = album;
                            song.artist = artist;
                            song.duration = duration;
                            song.id = id;
                            song.albumArtUri = albumArtUri;
                            song.dateModified = dashBoardTime;
                            song.dateAdded = groupDateTime;
                            list.add(song);
                        }
                    }
                    // Each cursor is closed once its rows are read.
                    c.close();
                }
            }
        }
        // The Playlist is created even when no songs were found, so an empty playlist still gets a
        // row.
        final Playlist playlist = new Playlist(id, name, list);
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list and adapter change only on the UI thread. notifyItemInserted takes the
                // new last index, so a size of 3 after the add gives position 2.
                fragment.playlists.add(playlist);
                fragment.playlistAdapter.notifyItemInserted(fragment.playlists.size() - 1);
                if (fragment.playlists.size() > 0) {
                    fragment.noDtaLayout.setVisibility(View.GONE);
                    fragment.dataLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.noDtaLayout.setVisibility(View.VISIBLE);
                    fragment.dataLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
