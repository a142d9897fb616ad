/*
 * Deletes each selected photo of the gallery fragment and prunes it from the list. A first pass
 * over a snapshot deletes each selected file, records its path and parent folder name, rescans it
 * and posts a DeletedFilesEvent. If a delete fails, that item is unselected, and unselected items
 * lose their selectable flag. A second pass over the live list removes the items still selected.
 * removeFromGroups then receives the deleted paths and folders, and RefreshAfterDeleteTask is
 * posted when an activity exists.
 */
package gallery.ui;

import android.app.Activity;
import android.media.MediaScannerConnection;

import utils.EventBusHolder;
import utils.FileUtils;
import events.DeletedFilesEvent;
import model.HeaderItem;
import model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveSelectedFilesTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public SaveSelectedFilesTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    List<Object> items = owner.items;
    if (items == null) return;

    // The copy holds the same MediaItem objects, so flag changes made here are seen by the second
    // pass over owner.items.
    ArrayList<Object> snapshot = new ArrayList<>(items);
    ArrayList<String> pathsToDelete = new ArrayList<>();
    ArrayList<String> albumNames = new ArrayList<>();

    for (int i = 0; i < snapshot.size(); i++) {
      if (snapshot.get(i) != null && snapshot.get(i) instanceof MediaItem) {
        MediaItem mediaItem = (MediaItem) snapshot.get(i);
        if (mediaItem.selected) {
          File file = new File(mediaItem.path);
          String parentFolder = file.getParentFile().getName();
          if (FileUtils.deleteFile(file, owner.getContext())) {
            pathsToDelete.add(mediaItem.path);
            albumNames.add(parentFolder);
            MediaScannerConnection.scanFile(
                owner.getContext(), new String[] {file.getPath()}, null, new ScanLogListener(owner));
            // Only a deleted path is recorded and dropped from recents.
            owner.pendingPaths.add(file.getPath());
            owner.removeRecentPath(file.getPath());
          } else {
            // Unselecting a failed item keeps it out of the second pass, so it stays in the list.
            mediaItem.selected = false;
          }
          // The whole pending list is published once per selected item.
          EventBusHolder.getInstance().post(new DeletedFilesEvent(owner.pendingPaths));
        } else {
          ((MediaItem) snapshot.get(i)).selectable = false;
        }
      }
    }

    // Drop the selected items, together with a header left without photos
    for (int i = 0; i < owner.items.size(); i++) {
      if (owner.items.get(i) != null
          && owner.items.get(i) instanceof MediaItem
          && ((MediaItem) owner.items.get(i)).selected) {
        boolean hasPrevHeader = i != 0 && owner.items.get(i - 1) instanceof HeaderItem;
        // Example: for [H, M, H, M2] with M selected at 1, both neighbours are headers, so M and
        // the header at 0 go, leaving [H, M2]. If M2 at 3 is selected instead, it is last with a
        // header before it, so M2 and the header at 2 go.
        boolean hasNextHeader = i < owner.items.size() - 2 && owner.items.get(i + 1) instanceof HeaderItem;
        if ((hasPrevHeader && hasNextHeader) || (i == owner.items.size() - 1 && hasPrevHeader)) {
          owner.items.remove(i);
          owner.items.remove(i - 1);
        } else {
          owner.items.remove(i);
        }
        // itemCount drops by one per removed photo; a removed header does not change it.
        owner.itemCount--;
        if (i != 0) {
          // Stepping back lets the loop re-examine the position that the following item shifted
          // into.
          i--;
        }
      }
    }

    owner.removeFromGroups(pathsToDelete, albumNames);
    Activity activity = owner.getActivity();
    if (activity != null) {
      activity.runOnUiThread(new RefreshAfterDeleteTask(owner));
    }
  }
}
