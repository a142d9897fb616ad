/*
 * Applies the favourite flag carried by a ResultMessage to the matching media entry in
 * HiddenCollection's display list, then asks galleryAdapter to redraw only that row. Paths are
 * matched ignoring case, and the search stops at the first match.
 */
package app.gallery.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import events.ResultMessage;
import callback.Callback;
import model.MediaItem;

public class HiddenItemUpdater implements Callback {
    public final HiddenCollection collection;

    public HiddenItemUpdater(HiddenCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void accept(Object obj) {
        HiddenCollection hiddenCollection = this.collection;
        ResultMessage resultMessage = (ResultMessage) obj;
        // A null or empty path cannot match any entry, so the message is dropped before the list
        // is read.
        if (resultMessage.path == null || resultMessage.path.equalsIgnoreCase("")) {
            return;
        }
        boolean z = resultMessage.favourite;
        String str = resultMessage.path;
        if (hiddenCollection.displayItems == null || hiddenCollection.displayItems.size() == 0) {
            return;
        }
        // Header rows fail the instanceof check and are skipped, but i still counts them.
        for (int i = 0; i < hiddenCollection.displayItems.size(); i++) {
            Object obj2 = hiddenCollection.displayItems.get(i);
            if (obj2 instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) obj2;
                if (mediaItem.path != null && mediaItem.path.equalsIgnoreCase(str)) {
                    mediaItem.favourite = z;
                    RecyclerView.Adapter adapter = hiddenCollection.galleryAdapter;
                    if (adapter != null) {
                        // The index passed is the entry's position in displayItems, headers
                        // included. If the adapter is null, the flag is still updated in memory.
                        adapter.notifyItemChanged(i);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
