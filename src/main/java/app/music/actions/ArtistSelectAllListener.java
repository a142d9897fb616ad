/*
 * Handles a SelectionEvent for the artist list by either clearing every selected group or
 * selecting every unselected one. Each group that becomes selected also gets a PlaylistEvent on
 * the event bus, carrying its songs and title. Groups already in the requested state are skipped.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.ArtistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;
import events.PlaylistEvent;
import events.SelectionEvent;
import callback.Callback;
import utils.EventBusHolder;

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
            // Clear path: only groups that are selected change state here.
            if (selectionEvent.clearSelection) {
                if (artistAdapter.items.get(i).selected) {
                    artistAdapter.items.get(i).selected = false;
                } else {
                    continue;
                }
            } else {
                // Select path: a group is notified and announced only on its change from
                // unselected to selected, so groups already selected post no second event.
                if (!artistAdapter.items.get(i).selected) {
                    artistAdapter.items.get(i).selected = true;
                    artistAdapter.notifyItemChanged(i);
                    PlaylistEvent playlistEvent = new PlaylistEvent(true, 1, artistAdapter.items.get(i).songs, artistAdapter.items.get(i).title, 0);

                    EventBusHolder.getInstance().post(playlistEvent);

                } else {
                    continue;
                }
            }

            // Reached only for groups whose state changed in this pass, because each unchanged
            // group hits continue.
            artistAdapter.notifyItemChanged(i);
        }
    }
}
