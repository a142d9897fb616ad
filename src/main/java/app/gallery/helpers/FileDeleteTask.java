/*
 * Deletes every selected media item of an ActShortcut screen and then prunes its display list. One
 * pass over a copy of displayItems deletes each selected file, records its path and folder, asks
 * the media scanner to rescan it and posts a DeletedFilesEvent, while resetting selection flags on
 * the rest. A second pass removes the still-selected items from the live list, together with any
 * header left with no items. The album map is then updated, and a ShortcutDeleteSuccessTask is
 * queued on the UI thread to close the progress dialog and refresh the adapter.
 */
package app.gallery.helpers;

import android.media.MediaScannerConnection;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.io.File;
import java.util.ArrayList;

import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;
import utils.FileUtils;

public class FileDeleteTask implements Runnable {

    public  FileDeleteTask(ActShortcut shortcut) {
        activity = shortcut;
    }

    public final ActShortcut activity;

    @Override
    public final void run() {
        // With no list there is nothing to delete, and no success task is queued either.
        if (activity.displayItems == null) {
            return;
        }
        // The copy is shallow and holds the same item objects, so flags changed in the first loop
        // are seen by the second loop on the live list.
        ArrayList filesToRemove = new ArrayList<>(activity.displayItems);

        ArrayList<String> deletedPaths = new ArrayList<>();
        ArrayList<String> deletedAlbums = new ArrayList<>();
        for (int i = 0; i < filesToRemove.size(); i++) {
            if (filesToRemove.get(i) != null) {
                if (filesToRemove.get(i) instanceof MediaItem) {
                    MediaItem item = (MediaItem) filesToRemove.get(i);
                    if (item.selected) {
                        File file = new File(item.path);
                        String albumName = ((MediaItem) filesToRemove.get(i)).folderName;
                        // Each success posts an event holding the whole accumulated deletePaths
                        // list, which grows by one path per deleted file, so every event repeats
                        // the earlier paths.
                        if (FileUtils.deleteFile(file, activity)) {
                            deletedPaths.add(item.path);
                            deletedAlbums.add(albumName);
                            // rescan the deleted path so the media store is updated
                            MediaScannerConnection.scanFile(activity.getApplicationContext(), new String[]{file.getPath()},
                                    null, MediaScanLogger.INSTANCE);
                            // Only paths whose deletion succeeded are recorded and announced.
                            activity.deletePaths.add(file.getPath());
                            activity.removeRecentFolder(file.getPath());
                            EventBusHolder eb = EventBusHolder.getInstance();
                            DeletedFilesEvent event = new DeletedFilesEvent(activity.deletePaths);
                            eb.post(event);
                        } else {
                            // A file that could not be deleted stays in the list, unselected.
                            item.selected = false;
                            item.selectable = false;
                        }
                    } else {
                        // Unselected items and all headers become unselectable, which leaves only
                        // the deleted items still marked selected for the second pass.
                        item.selectable = false;
                    }
                } else if (filesToRemove.get(i) instanceof HeaderItem) {
                    HeaderItem headerItem = (HeaderItem) filesToRemove.get(i);
                    headerItem.selectable = false;
                    headerItem.selected = false;
                }
            }
        }
        for (int i = 0; i < activity.displayItems.size(); i++) {
            if (activity.displayItems.get(i) != null) {
                if (activity.displayItems.get(i) instanceof MediaItem) {
                    boolean isBeforePresent = false;
                    boolean isAfterPresent = false;
                    // A selected item is removed together with the header just before it when
                    // another header follows it (checked only while at least two entries follow)
                    // or when it is the last entry, because that header would otherwise title an
                    // empty group. Example: [H1, A, H2, B] with A selected becomes [H2, B].
                    if (((MediaItem) activity.displayItems.get(i)).selected) {
                        if (i != 0 &&
                                activity.displayItems.get(i - 1) instanceof HeaderItem) {
                            isBeforePresent = true;
                        }
                        if (i < activity.displayItems.size() - 2 &&
                                activity.displayItems.get(i +1) instanceof HeaderItem) {
                            isAfterPresent = true;
                        }
                        if ((isBeforePresent && isAfterPresent) ||
                                (i == activity.displayItems.size() - 1) && isBeforePresent) {
                            activity.displayItems.remove(i);
                            activity.displayItems.remove(i - 1);
                        } else {
                            activity.displayItems.remove(i);
                        }
                        // Stepping back cancels the loop's increment so the entry shifted into the
                        // freed slot is checked next; after a pair removal the entry passed over
                        // is the following header.
                        if (i != 0) {
                            // need to come back one step
                            i = i- 1;
                        }
                    }
                }
            }
        }
        // deletedPaths and deletedAlbums are filled together, so the same index pairs a path with
        // its folder name.
        activity.removeFromAlbumMap(deletedPaths, deletedAlbums);
        activity.runOnUiThread(new ShortcutDeleteSuccessTask(activity));
    }
}
