/*
 * Reloads PhotoGalleryFragment from the image service on the UI thread; AlbumsResetTask posts it
 * once loading ends.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

public class AlbumsRefreshTask implements Runnable {

    /**
     * The Fragment.
     */
    public final PhotoGalleryFragment fragment;

    @Override
    public final void run() {




        PhotoGalleryFragment photoGalleryFragment = fragment;
        photoGalleryFragment.items.clear();
        photoGalleryFragment.groupedImages.clear();
        // The fragment now shares the service's map by reference, so rebuildItemsByDate,
        // reloadItems and setupAdapter, called in that order, read the latest grouping.
        photoGalleryFragment.groupedImages = ImageDataService.groupedImages;
        photoGalleryFragment.rebuildItemsByDate();
        photoGalleryFragment.reloadItems();
        photoGalleryFragment.setupAdapter();
    }

    /**
     * Instantiates a new Abums refresh task.
     *
     * @param photoGalleryFragment the photo gallery fragment
     */
    public AlbumsRefreshTask(PhotoGalleryFragment photoGalleryFragment) {
        fragment = photoGalleryFragment;
    }


}
