/*
 * Rebuilds the gallery list in date-ascending order. The order of steps matters: clear items,
 * refill them from ImageDataService.dateAscending, group them, then update the views.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

public class ReloadByDateAscendingTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public ReloadByDateAscendingTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    PhotoGalleryFragment fragment = this.owner;
    fragment.items.clear();
    fragment.populateItems(ImageDataService.dateAscending);
    fragment.groupItems();
    fragment.updateViews();
  }
}
