/*
 * Handles an activity result for a HiddenCollection screen. Only on RESULT_OK does it pass each
 * pending path to removeHiddenPath, post a DeletedFilesEvent with the pending paths, prune
 * selected items from the display list, remove the paths from the cache and queue a
 * HiddenDeleteFinishTask on the UI thread. Any other result code leaves the list, the selection
 * and the cache unchanged.
 */
package app.gallery.helpers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import java.util.ArrayList;

import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;

public class HiddenRemoveCallback implements ActivityResultCallback {
    public HiddenRemoveCallback(HiddenCollection activity) {
        collection = activity;
    }

    public final HiddenCollection collection;

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult event = (ActivityResult) obj;
        if (event.getResultCode() == Activity.RESULT_OK) {
            for (int i = 0; i < collection.pendingPaths.size(); i++) {
                collection.removeHiddenPath(collection.pendingPaths.get(i));
            }
            EventBusHolder eb = EventBusHolder.getInstance();
            // The event carries the pendingPaths list itself, the same list used for the cache
            // removal below.
            DeletedFilesEvent deletedFilesEvent = new DeletedFilesEvent(collection.pendingPaths);
            // call the observer
            eb.post(deletedFilesEvent);
            // A selected item is removed together with the header before it when another header
            // follows it (checked only while at least two entries follow) or when it is last, so
            // no empty group stays titled. Example: [H1, A, H2, B] with A selected becomes [H2,
            // B].
            for (int i = 0; i < collection.displayItems.size(); i++) {
                if (collection.displayItems.get(i) != null) {
                    if (collection.displayItems.get(i) instanceof MediaItem) {
                        boolean isBeforePresent = false;
                        boolean isAfterPresent = false;
                        if (((MediaItem) collection.displayItems.get(i)).selected) {
                            if (i != 0 &&
                                    collection.displayItems.get(i - 1) instanceof HeaderItem) {
                                isBeforePresent = true;
                            }
                            if (i < collection.displayItems.size() - 2 &&
                                    collection.displayItems.get(i+1) instanceof HeaderItem) {
                                isAfterPresent = true;
                            }
                            if ((isBeforePresent && isAfterPresent) ||
                                    (i == collection.displayItems.size() - 1) && isBeforePresent) {
                                collection.displayItems.remove(i);
                                collection.displayItems.remove(i - 1);

                            } else {
                                collection.displayItems.remove(i);
                            }
                            // Stepping back makes the loop look again at the entry shifted into
                            // the freed slot.
                            if (i != 0) {
                                i= i-1;
                            }
                        }
                    }
                }
            }
            // Cache entries are removed by path alone; the second list passed is empty.
            collection.removeItemsFromCache(collection.pendingPaths, new ArrayList());
            collection.runOnUiThread(new HiddenDeleteFinishTask(collection));
        }
    }
}
