package app.music.actions;

import utils.EventBusHolder;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for copying songs into a playlist.
 * Handles user choice when duplicate songs are detected.
 */
public class PlaylistCopyListener implements DuplicateSongDialog.SongActionListener {

    public final PlaylistEntry playlist;
    public final List songs;
    public final List skipPaths;
    public final PlayListFragment playlistFragment;

    /**
     * Constructor to pass required data into the listener.
     *
     * @param playListFragment reference to the playlist fragment
     * @param mergedSongs      list of ALL songs selected by user
     * @param duplicatePaths   names of the songs already in the playlist
     * @param playlis          selected playlist info
     */
    public PlaylistCopyListener(PlayListFragment playListFragment, List mergedSongs, List duplicatePaths, PlaylistEntry playlis) {
        this.playlistFragment = playListFragment;
        this.songs = mergedSongs;
        this.skipPaths = duplicatePaths;
        this.playlist = playlis;
    }

    /**
     * Runs the inserts on a new thread, off the calling thread. Action 0 skips songs whose name is
     * in skipPaths; any other value inserts every song, duplicates included.
     */
    @Override
    public void onSongAction(int action) {
        new Thread(new Runnable() {
            public void run() {
                for (SongItem song : (List<SongItem>) songs) {
                    // Skip duplicate if action == 0 (skip)
                    if (action == 0 && skipPaths.contains(song.displayName)) continue;
                    PlaylistSongEntry entry = new PlaylistSongEntry(playlist.id, playlist.playlistName, song.path, song.albumId, song.id);
                    // Each song is its own insert call, so a failure partway leaves the earlier
                    // songs stored.
                    AppDatabase.getInstance(playlistFragment.getContext()).getMusicDao().insertPlaylistSong(entry);
                }

                // Notify other UI parts about change
                PlaylistAddEvent ev = new PlaylistAddEvent(playlist.id, playlist.playlistName, new ArrayList(songs));
                // The event lists every song, including skipped ones. Setting updated makes
                // PlaylistUpdateHandler append them instead of loading the playlist.
                ev.updated = true;
                EventBusHolder.getInstance().post(ev);
            }
        }).start();
    }
}
