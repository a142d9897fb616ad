/*
 * Handles the duplicate-song dialog when an album's songs go into a playlist. On a background
 * thread it inserts a PlaylistSongEntry for each chosen song, then posts a PlaylistAddEvent on the
 * shared event bus. The fragment supplies the context for the database lookup. existingPaths holds
 * the names already present, and the action code from the dialog decides whether those songs are
 * skipped.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;

import utils.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class AlbumDuplicateSongsCallback implements DuplicateSongDialog.SongActionListener {
    public final AlbumFragment fragment;
    public final List<SongItem> songs;
    public final List<String> existingPaths;
    public final PlaylistEntry playlist;

    public AlbumDuplicateSongsCallback(
            AlbumFragment fragment,
            List<SongItem> songs,
            List<String> existingPaths,
            PlaylistEntry playlist
    ) {
        this.fragment = fragment;
        this.songs = songs;
        this.existingPaths = existingPaths;
        this.playlist = playlist;
    }

    @Override
    public void onSongAction(int action) {
        // The database inserts run on a new worker thread. Nothing waits for that thread, and
        // nothing reports a failure back to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (SongItem song : songs) {
                    // Action 0 skips songs whose name is listed as present. Any other action inserts
                    // every song, duplicates included.
                    if (action == 0 && existingPaths.contains(song.displayName)) {
                        continue;
                    }
                    // Each insert needs the fragment's context while the loop runs, because the
                    // database instance is fetched through it on every pass.
                    AppDatabase.getInstance(fragment.getContext()).getMusicDao().insertPlaylistSong(
                            new PlaylistSongEntry(
                                    playlist.id,
                                    playlist.playlistName,
                                    song.path,
                                    song.albumId,
                                    song.id
                            )
                    );
                }

                // The event carries a copy of every song passed in, including any that action 0
                // skipped.
                ArrayList<SongItem> eventSongs = new ArrayList<>(songs);
                PlaylistAddEvent ev = new PlaylistAddEvent(
                        playlist.id,
                        playlist.playlistName,
                        eventSongs
                );
                // The updated flag is set, and the event is posted from the worker thread only
                // after all inserts have returned.
                ev.updated = true;
                EventBusHolder.getInstance().post(ev);
            }
        }).start();
    }
}
