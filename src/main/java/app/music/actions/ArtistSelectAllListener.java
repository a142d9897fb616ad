package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.ArtistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import events.PlaylistEvent;
import events.SelectionEvent;
import callback.Callback;
import utils.EventBusHolder;

/**
 * Applies a select-all or deselect-all event to every artist group.
 */
public class ArtistSelectAllListener implements Callback {
    public final ArtistFragment artistFragment;

    public ArtistSelectAllListener(ArtistFragment artistFragment) {
        this.artistFragment = artistFragment;
    }
    @Override
    public final void accept(Object obj) {
        SelectionEvent selectionEvent = (SelectionEvent) obj;
        ArtistAdapter artistAdapter = this.artistFragment.adapter;
        for (int i = 0; i < artistAdapter.items.size(); i++) {
            // Items already in the requested state hit continue and are skipped.
            if (selectionEvent.deselect) {
                if (artistAdapter.items.get(i).isSelected) {
                    artistAdapter.items.get(i).isSelected = false;
                } else {
                    continue;
                }
            } else {
                if (!artistAdapter.items.get(i).isSelected) {
                    // Newly selected groups also publish a PlaylistEvent carrying the group's
                    // songs and name, and d(i) runs for them here and again below. Deselecting
                    // publishes nothing.
                    artistAdapter.items.get(i).isSelected = true;
                    artistAdapter.d(i);
                    PlaylistEvent playlistEvent = new PlaylistEvent(true, 1, artistAdapter.items.get(i).songs, artistAdapter.items.get(i).name, 0);

                    EventBusHolder.getInstance().post(playlistEvent);

                } else {
                    continue;
                }
            }

            artistAdapter.d(i);
        }
    }
}
