/*
 * Leaves selection mode in the gallery. Each MediaItem and HeaderItem in the fragment's items has
 * selectable and selected cleared, while null entries and other types are skipped. A
 * RefreshAdapterTask is then posted to the UI thread to redraw.
 */
package gallery.ui;

import model.HeaderItem;
import model.MediaItem;

public class ResetSelectionTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public ResetSelectionTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    PhotoGalleryFragment fragment = this.owner;
    for (int i = 0; i < fragment.items.size(); i++) {
      if (fragment.items.get(i) != null) {
        if (fragment.items.get(i) instanceof MediaItem) {
          MediaItem mediaItem = (MediaItem) fragment.items.get(i);
          mediaItem.selectable = false;
          mediaItem.selected = false;
        } else if (fragment.items.get(i) instanceof HeaderItem) {
          HeaderItem headerItem = (HeaderItem) fragment.items.get(i);
          headerItem.selectable = false;
          headerItem.selected = false;
        }
      }
    }
    // getActivity must be non-null here. Posting keeps the adapter call on the UI thread even when
    // this loop runs on another thread.
    fragment.getActivity().runOnUiThread(new RefreshAdapterTask(fragment));
  }
}
