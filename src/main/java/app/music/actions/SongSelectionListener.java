/*
 * Applies a select-all or clear-selection event to every non-null song in the song adapter,
 * refreshing only rows whose state actually changes.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.SongsAdapter;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import callback.Callback;
import utils.EventBusHolder;
import events.PlaylistEvent;
import events.SelectionEvent;
import models.SongItem;

public class SongSelectionListener implements Callback<SelectionEvent> {

    private final SongFragment fragment;

    public SongSelectionListener(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(SelectionEvent event) {
        SongsAdapter adapter = fragment.songsAdapter;
        
        for (int i = 0; i < adapter.songs.size(); i++) {
            SongItem item = adapter.songs.get(i);
            if (item == null) continue;
            
            // Clearing unselects and refreshes only the selected rows, and posts nothing.
            if (event.clearSelection) {
                if (adapter.songs.get(i).selected) {
                    adapter.songs.get(i).selected = false;
                    adapter.notifyItemChanged(i);
                }
            } else {
                // Selecting posts a PlaylistEvent for each song not yet selected; example: five
                // songs with two already selected post three events and refresh three rows.
                if (!adapter.songs.get(i).selected) {
                    adapter.songs.get(i).selected = true;
                    PlaylistEvent playlistEvent = new PlaylistEvent(true, adapter.songs.get(i));
                    EventBusHolder.getInstance().post(playlistEvent);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
