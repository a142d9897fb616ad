/*
 * Handles history change events for the playlist screen by starting a background task. A
 * deleted-playlist event runs PlaylistDeleteTask, and any other event runs PlaylistSongRemover to
 * remove songs from a playlist.
 */
package app.music.actions;

import events.HistoryChangeEvent;
import app.music.tasks.PlaylistDeleteTask;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.adapter.PlaylistSongRemover;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import java.util.Objects;

/**
 * Handler for playlist modification events.
 * Handles both playlist deletion and song removal from playlist.
 */
public class PlaylistItemHandler implements callback.Callback {

    public final PlayListFragment playlistFragment;

    public PlaylistItemHandler(PlayListFragment fragment) {
        playlistFragment = fragment;
    }

    @Override
    public final void accept(Object event) {

        PlayListFragment fragment =
                playlistFragment;

        HistoryChangeEvent evt =
                (HistoryChangeEvent) event;

        if (evt.playlistDeleted) {
            PlaylistAdapter adapter = fragment.playlistAdapter;
            // requireNonNull throws on the calling thread before any thread starts, so a missing
            // adapter fails here instead of inside the task.
            Objects.requireNonNull(adapter);
            new Thread(new PlaylistDeleteTask(adapter, evt)).start();
            // The return keeps a deletion event from also starting the song-removal task.
            return;

        }

        // Remove selected songs from playlist
        PlaylistAdapter adapter = fragment.playlistAdapter;

        Objects.requireNonNull(adapter);

        new Thread(new PlaylistSongRemover(adapter, evt)).start();
    }
}
