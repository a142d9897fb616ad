/*
 * The first pass reads a copy of displayItems. Each selected photo whose delete succeeds is
 * recorded by path and folder, rescanned, added to pendingPaths and dropped from the hidden paths,
 * and a DeletedFilesEvent is posted. A failed delete loses its selection, while unselected photos
 * and headers become unselectable. A second pass over the live list then removes every row still
 * selected, together with any header left empty. After that the cache is updated, and the UI
 * thread finishes the work.
 */
package helpers;

import android.media.MediaScannerConnection;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import java.io.File;
import java.util.ArrayList;

import app.gallery.helpers.HiddenDeleteFinishTask;
import app.gallery.helpers.MediaScanLogger;
import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;
import utils.EventBusHolder;
import utils.FileUtils;

/**
 * The album screen's delete, on a worker thread: deletes the selected files, drops them and the
 * headers they leave empty from the list and the album cache, then finishes on the UI thread.
 */
public class DeleteFilesTask implements Runnable {
    public final HiddenCollection collection;

    public DeleteFilesTask(HiddenCollection collection) {
        this.collection = collection;
    }

    @Override
    public final void run() {
        ArrayList<Object> snapshot = new ArrayList<>(collection.displayItems);
        ArrayList<String> deletedPaths = new ArrayList<>();
        ArrayList<String> deletedAlbums = new ArrayList<>();
        for (Object row : snapshot) {
            if (row instanceof MediaItem) {
                MediaItem item = (MediaItem) row;
                if (item.selected) {
                    File file = new File(item.path);
                    if (FileUtils.deleteFile(file, collection)) {
                        deletedPaths.add(item.path);
                        deletedAlbums.add(item.folderName);
                        MediaScannerConnection.scanFile(collection.getApplicationContext(), new String[]{file.getPath()},
                                null, MediaScanLogger.INSTANCE);
                        collection.pendingPaths.add(file.getPath());
                        collection.removeHiddenPath(file.getPath());
                        // Posts the whole accumulated pendingPaths after each delete, so listeners
                        // see a growing list rather than just this file.
                        EventBusHolder.getInstance().post(new DeletedFilesEvent(collection.pendingPaths));
                    } else {
                        // Clearing selected keeps this row out of the second pass's removal.
                        item.selected = false;
                        item.selectable = false;
                    }
                } else {
                    item.selectable = false;
                }
            } else if (row instanceof HeaderItem) {
                ((HeaderItem) row).selectable = false;
                ((HeaderItem) row).selected = false;
            }
        }
        for (int i = 0; i < collection.displayItems.size(); i++) {
            Object row = collection.displayItems.get(i);
            if (row instanceof MediaItem && ((MediaItem) row).selected) {
                // headerBefore and headerAfter mark a photo that is alone in its section, e.g. [H,
                // P, H, P] at i=1.
                boolean headerBefore = i != 0 && collection.displayItems.get(i - 1) instanceof HeaderItem;
                boolean headerAfter = i < collection.displayItems.size() - 2 && collection.displayItems.get(i + 1) instanceof HeaderItem;
                // A lone photo, or a last row directly after a header, goes together with that
                // header. Its own index is removed first, so the header still sits at i-1.
                if ((headerBefore && headerAfter) || (i == collection.displayItems.size() - 1 && headerBefore)) {
                    collection.displayItems.remove(i);
                    collection.displayItems.remove(i - 1);
                    // Stepping back over both removed rows makes the next pass read the row that
                    // slid into place; in the example, i becomes -1 and then 0.
                    i -= 2;
                } else {
                    collection.displayItems.remove(i);
                    // One removal shifts the following rows down by one, so i is stepped back one.
                    i--;
                }
            }
        }
        // The two lists are filled in matching order, one entry per deleted file, so deletedAlbums
        // repeats a folder name when several files came from the same folder.
        collection.removeItemsFromCache(deletedPaths, deletedAlbums);
        collection.runOnUiThread(new HiddenDeleteFinishTask(collection));
    }
}
