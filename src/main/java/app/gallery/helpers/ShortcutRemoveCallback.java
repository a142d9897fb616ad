/*
 * Handles an activity result for an ActShortcut screen. Only on RESULT_OK does it pass each path
 * in deletePaths to removeRecentFolder, post a DeletedFilesEvent with those paths, prune the
 * selected items from the display list, clear the paths from the album map and queue a
 * DeleteFinishedTask on the UI thread. Any other result code changes nothing.
 */
package app.gallery.helpers;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.util.ArrayList;

import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;

public class ShortcutRemoveCallback implements ActivityResultCallback {

    public ShortcutRemoveCallback(ActShortcut activity) {
        shortcut = activity;
    }

    public final ActShortcut shortcut;

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult event = (ActivityResult) obj;
        if (event.getResultCode() == Activity.RESULT_OK) {
            for (int i = 0; i < shortcut.deletePaths.size(); i++) {
                shortcut.removeRecentFolder(shortcut.deletePaths.get(i));
            }
            EventBusHolder eb = EventBusHolder.getInstance();
            // The event carries the deletePaths list itself, the same list then passed to
            // removeFromAlbumMap.
            DeletedFilesEvent deletedFilesEvent = new DeletedFilesEvent(shortcut.deletePaths);
            // call the observer
            eb.post(deletedFilesEvent);
            for (int i = 0; i < shortcut.displayItems.size(); i++) {

                if (shortcut.displayItems.get(i) != null) {
                    if (shortcut.displayItems.get(i) instanceof MediaItem) {
                        boolean isBeforePresent = false;
                        boolean isAfterPresent = false;
                        // A selected item is removed with the header before it when another header
                        // follows it (checked only while at least two entries follow) or when it
                        // is last, so no empty group keeps a header. Example: [H1, A, H2, B] with
                        // A selected becomes [H2, B].
                        if (((MediaItem) shortcut.displayItems.get(i)).selected) {
                            if (i != 0 &&
                                    shortcut.displayItems.get(i - 1) instanceof HeaderItem) {
                                isBeforePresent = true;
                            }
                            if (i < shortcut.displayItems.size() - 2 &&
                                    shortcut.displayItems.get(i+1) instanceof HeaderItem) {
                                isAfterPresent = true;
                            }
                            if ((isBeforePresent && isAfterPresent) ||
                                    (i == shortcut.displayItems.size() - 1) && isBeforePresent) {
                                shortcut.displayItems.remove(i);
                                shortcut.displayItems.remove(i - 1);

                            } else {
                                shortcut.displayItems.remove(i);
                            }
                            // Stepping back makes the loop check the entry shifted into the freed
                            // slot.
                            if (i != 0) {
                                i= i-1;
                            }
                        }
                    }
                }
            }
            // remove from cache
            shortcut.removeFromAlbumMap(shortcut.deletePaths, new ArrayList());
            shortcut.runOnUiThread(new DeleteFinishedTask(shortcut));
        }
    }
}
