package app.music.actions;

import android.view.View;

import utils.EventBusHolder;
import events.PlaylistEvent;
import events.SelectionEvent;
import musicstate.SelectionState;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

/**
 * Handler for selection state changes.
 * Updates adapter selection when user toggles "Select All".
 */
public class PlaylistSelectAllHandler implements callback.Callback {

    public final PlayListFragment playlistFragment;

    public PlaylistSelectAllHandler(PlayListFragment fragment) {
        playlistFragment = fragment;
    }

    /**
     * When all are selected, every selection is cleared and no events are posted. Otherwise each
     * unselected playlist is selected and one event is posted for it.
     */
    @Override
    public final void accept(Object event) {

        PlayListFragment fragment = playlistFragment;

        SelectionEvent event2 = (SelectionEvent) event;

        // Show top toolbar if in selection mode
        if (SelectionState.selectionMode && fragment.li_top.getVisibility() == View.GONE) {
            fragment.li_top.setVisibility(View.VISIBLE);
        }

        PlaylistAdapter adapter = fragment.playlistAdapter;

        // Iterate through all playlists
        for (int i = 0; i < adapter.playlists.size(); i++) {

            if (event2.clearSelection) {

                // If all are selected, toggle state to unselect
                if (!adapter.playlists.get(i).selected) continue;
                adapter.playlists.get(i).selected = false;

            } else {

                // Select all
                if (adapter.playlists.get(i).selected) continue;

                adapter.playlists.get(i).selected = true;

                adapter.notifyItemChanged(i);

                // Post playlist selection event to EventBus
                PlaylistEvent selEvent = new PlaylistEvent(true, 1, adapter.playlists.get(i).songs, adapter.playlists.get(i).name, adapter.playlists.get(i).id);

                // Marks this event as coming from the bulk select rather than a single tap.
                selEvent.fromSelectAll = true;
                EventBusHolder.getInstance().post(selEvent);
            }

            // Reached only for rows whose state changed; unchanged rows skip it through continue.
            adapter.notifyItemChanged(i);
        }
    }
}
