/*
 * Rebuilds the gallery list in date-descending order. It clears items, refills them from
 * ImageDataService.dateDescending, groups them, then updates the views, and these steps must run
 * in that order.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

public class ReloadByDateDescendingTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public ReloadByDateDescendingTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    PhotoGalleryFragment fragment = this.owner;
    fragment.items.clear();
    fragment.populateItems(ImageDataService.dateDescending);
    fragment.groupItems();
    fragment.updateViews();
  }
}
