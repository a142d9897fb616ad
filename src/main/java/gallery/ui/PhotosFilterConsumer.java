/*
 * On an AnalyticsEvent whose source is "Photos", clears the selected flag on each MediaItem in
 * AlbumListFragment.displayItems that is not in CopyMoveState.selectedItems.
 */
package gallery.ui;

import java.util.ArrayList;

import events.AnalyticsEvent;
import model.MediaItem;
import callback.Callback;
import utils.CopyMoveState;

public class PhotosFilterConsumer implements Callback {
    public final AlbumListFragment adapter;

    public PhotosFilterConsumer(AlbumListFragment findPhotosAdapter) {
        this.adapter = findPhotosAdapter;
    }

    @Override
    public void accept(Object obj) {
        AnalyticsEvent notefragmentUpdate = (AnalyticsEvent) obj;
        // equals is called on source, so a null source throws here.
        if (notefragmentUpdate.source.equals("Photos")) {
            for (int i = 0; i < AlbumListFragment.displayItems.size(); i++) {
                if (AlbumListFragment.displayItems.get(i) instanceof MediaItem) {
                    if (!CopyMoveState.selectedItems.contains(AlbumListFragment.displayItems.get(i)))
                        ((MediaItem) AlbumListFragment.displayItems.get(i)).selected = false;


                    // Every MediaItem row is refreshed, including those whose flag did not change.
                    adapter.adapter.notifyItemChanged(i);
                }
            }
        }
    }
}
