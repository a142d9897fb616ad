package gallery;

import com.zallalia.gfzipe.service.ImageDataService;

import gallery.ui.PhotoGalleryFragment;

/**
 * Regroups the photos tab by size. Clears, refills from the service's groups, rebuilds the rows and
 * redraws, in the same steps as the fragment's reload tasks.
 */
public class SortBySizeTask implements Runnable {
    public final PhotoGalleryFragment fragment;

    public SortBySizeTask(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.populateItems(ImageDataService.primaryGroupedImages);
        fragment.groupItems();
        fragment.updateViews();
    }
}
