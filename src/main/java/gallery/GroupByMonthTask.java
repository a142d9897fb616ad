package gallery;

import com.zallalia.gfzipe.service.ImageDataService;

import gallery.ui.PhotoGalleryFragment;

/**
 * Regroups the photos tab by month. Clears, refills from the service's groups, rebuilds the rows
 * and redraws, in the same steps as the fragment's reload tasks.
 */
public class GroupByMonthTask implements Runnable {
    public final PhotoGalleryFragment fragment;

    public GroupByMonthTask(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items.clear();
        fragment.populateItems(ImageDataService.imagesByMonth);
        fragment.groupItems();
        fragment.updateViews();
    }
}
