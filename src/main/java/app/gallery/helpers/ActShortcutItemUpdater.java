/*
 * Applies the favourite flag carried by a ResultMessage to the matching media entry in
 * ActShortcut's display list, then asks the adapter to redraw only that row. Paths are matched
 * ignoring case, and the search stops at the first match.
 */
package app.gallery.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import events.ResultMessage;
import callback.Callback;
import model.MediaItem;

public class ActShortcutItemUpdater implements Callback {
    public final ActShortcut activity;

    public ActShortcutItemUpdater(ActShortcut activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ActShortcut activity = this.activity;
        ResultMessage resultMessage = (ResultMessage) obj;
        // A null or empty path cannot match any entry, so the message is dropped before the list
        // is touched.
        if (resultMessage.path == null || resultMessage.path.equalsIgnoreCase("")) {
            return;
        }
        boolean z = resultMessage.favourite;
        String str = resultMessage.path;
        if (activity.displayItems == null || activity.displayItems.size() == 0) {
            return;
        }
        // Header rows fail the instanceof check and are skipped, but they still count toward i.
        for (int i = 0; i < activity.displayItems.size(); i++) {
            Object obj2 = activity.displayItems.get(i);
            if (obj2 instanceof MediaItem) {
                MediaItem mediaItem = (MediaItem) obj2;
                if (mediaItem.path != null && mediaItem.path.equalsIgnoreCase(str)) {
                    mediaItem.favourite = z;
                    RecyclerView.Adapter adapter = activity.adapter;
                    if (adapter != null) {
                        // The index passed is the entry's position in displayItems, headers
                        // included, because the loop counts every entry.
                        adapter.notifyItemChanged(i);
                        return;
                    }
                    return;
                }
            }
        }
    }
}
