/*
 * Meant to run off the UI thread. It deletes the event's playlist from the database, then on the
 * UI thread removes that playlist from the adapter's list and runs PlaylistRefreshTask.
 */
package app.music.tasks;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.adapter.PlaylistRefreshTask;

import events.HistoryChangeEvent;

/**
 * Deletes the event's playlist with its song rows, then takes its row out of the adapter on the
 * UI thread.
 */
public class PlaylistDeleteTask implements Runnable {
    public final PlaylistAdapter adapter;
    public final HistoryChangeEvent event;

    public PlaylistDeleteTask(PlaylistAdapter adapter, HistoryChangeEvent event) {
        this.adapter = adapter;
        this.event = event;
    }

    @Override
    public void run() {
        AppDatabase.getInstance(adapter.context).getMusicDao().deletePlaylist(event.playlistId);
        ((AppCompatActivity) adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first entry whose id matches is removed, and the loop returns right
                // after it. If none matches, the list stays unchanged.
                for (int i = 0; i < adapter.playlists.size(); i++) {
                    if (adapter.playlists.get(i).id == event.playlistId) {
                        adapter.playlists.remove(i);
                        // maxSelected is given the 0-based index of the removed entry before the
                        // refresh task runs.
                        adapter.maxSelected = i;
                        new PlaylistRefreshTask(adapter).run();
                        return;
                    }
                }
            }
        });
    }
}
