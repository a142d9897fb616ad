/*
 * Rebuilds the gallery list sorted by name descending. It clears items, refills them from
 * ImageDataService.nameDescending, groups them, then updates the views, and these steps must run
 * in that order.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

public class ReloadByNameDescendingTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public ReloadByNameDescendingTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    PhotoGalleryFragment fragment = this.owner;
    fragment.items.clear();
    fragment.populateItems(ImageDataService.nameDescending);
    fragment.groupItems();
    fragment.updateViews();
  }
}
