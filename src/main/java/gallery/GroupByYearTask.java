package gallery;

import com.zallalia.gfzipe.service.ImageDataService;

import gallery.ui.PhotoGalleryFragment;

/**
 * Regroups the photos tab by year. Clears, refills from the service's groups, rebuilds the rows and
 * redraws, in the same steps as the fragment's reload tasks.
 */
public class GroupByYearTask implements Runnable {
    public final PhotoGalleryFragment fragment;

    public GroupByYearTask(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.populateItems(ImageDataService.imagesByYear);
        fragment.groupItems();
        fragment.updateViews();
    }
}
