/*
 * Event callback for a HiddenCollection screen: it removes the paths carried by a
 * DeletedFilesEvent from the screen's list, ignoring events whose path list is null or empty.
 */
package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import callback.Callback;
import events.DeletedFilesEvent;

public class HiddenPathsCallback implements Callback {
    public HiddenPathsCallback(HiddenCollection activity) {
        collection = activity;
    }

    public final HiddenCollection collection;

    @Override
    public final void accept(Object obj) {
        DeletedFilesEvent deletedFilesEvent = (DeletedFilesEvent) obj;
        if (deletedFilesEvent.paths != null && deletedFilesEvent.paths.size() != 0) {
            collection.removeItemsFromList(deletedFilesEvent.paths);
        }
    }
}
