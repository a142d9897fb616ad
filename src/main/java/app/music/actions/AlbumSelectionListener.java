/*
 * Handles a select-all or clear-all event for the album list by walking every album in the
 * adapter. When the event asks to clear, each selected album is unselected and its row refreshed.
 * Otherwise each unselected album is selected, its row refreshed, and a PlaylistEvent carrying its
 * songs and title is posted on the shared event bus. An album already in the requested state hits
 * continue, so it gets no refresh and no second event.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.AlbumAdapter;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import utils.EventBusHolder;
import events.PlaylistEvent;
import events.SelectionEvent;

/**
 * Selects or clears all albums and posts an event for each newly selected one.
 */
public class AlbumSelectionListener implements callback.Callback {

    public final AlbumFragment albumFragment;

    public AlbumSelectionListener(AlbumFragment albumFragment) {
        this.albumFragment = albumFragment;
    }

    @Override
    public final void accept(Object obj) {
        AlbumFragment albumFragment2 = this.albumFragment;
        SelectionEvent event = (SelectionEvent) obj;
        AlbumAdapter albumAdapter = albumFragment2.adapter;
        for (int i = 0; i < albumAdapter.albumItems.size(); i++) {
            if (event.clearSelection) {
                if (!albumAdapter.albumItems.get(i).selected) {
                    continue;
                }
                albumAdapter.albumItems.get(i).selected = false;
            } else {
                if (albumAdapter.albumItems.get(i).selected) {
                    continue;
                }
                albumAdapter.albumItems.get(i).selected = true;
                albumAdapter.notifyItemChanged(i);
                // An event is posted only on the select path, so clearing sends nothing to other
                // listeners.
                EventBusHolder.getInstance().post(new PlaylistEvent(true, 1, albumAdapter.albumItems.get(i).songs, albumAdapter.albumItems.get(i).title, 0));
            }
            albumAdapter.notifyItemChanged(i);
        }
    }
}
