/*
 * Rebuilds the gallery list sorted by name ascending. The order of steps matters: clear items,
 * refill them from ImageDataService.nameAscending, group them, then update the views.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

public class ReloadByNameAscendingTask implements Runnable {
  public final PhotoGalleryFragment owner;

  public ReloadByNameAscendingTask(PhotoGalleryFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public final void run() {
    PhotoGalleryFragment fragment = this.owner;
    fragment.items.clear();
    fragment.populateItems(ImageDataService.nameAscending);
    fragment.groupItems();
    fragment.updateViews();
  }
}
