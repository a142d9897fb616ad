/*
 * Event callback for an ActShortcut screen that removes the paths in a DeletedFilesEvent from the
 * screen's items; a null or empty path list does nothing.
 */
package app.gallery.helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import callback.Callback;
import events.DeletedFilesEvent;

public class ShortcutPathsCallback implements Callback {

    public ShortcutPathsCallback(ActShortcut activity) {
        shortcut = activity;
    }

    public final ActShortcut shortcut;

    @Override
    public void accept(Object obj) {
        DeletedFilesEvent deletedFilesEvent = (DeletedFilesEvent) obj;
        if (deletedFilesEvent.paths != null && deletedFilesEvent.paths.size() != 0) {
            shortcut.removeDeletedItems(deletedFilesEvent.paths);
        }

    }
}
