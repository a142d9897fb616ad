package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.LinkedHashMap;

/**
 * Runs on a background thread. It empties the fragment's data, waits for the image service, then
 * posts AlbumsRefreshTask to the UI thread.
 */
public class AlbumsResetTask implements Runnable {
    /**
     * The Fragment.
     */
    public final PhotoGalleryFragment fragment;

    @Override
    public final void run() {
        PhotoGalleryFragment photoGalleryFragment = fragment;


        photoGalleryFragment.items.clear();
        // A new map is assigned instead of calling clear(). After a refresh this field can hold
        // ImageDataService.groupedImages itself, and clear() would empty that shared map.
        photoGalleryFragment.groupedImages = new LinkedHashMap<>();

        // Busy-waits until the image service has finished loading.
        while (!ImageDataService.dataLoaded) {

        }
        // When k() returns null, no refresh is posted.
        if (photoGalleryFragment.getActivity() != null) {

            photoGalleryFragment.getActivity().runOnUiThread(new AlbumsRefreshTask(photoGalleryFragment));


        }

    }

    /**
     * Instantiates a new Abums reset task.
     *
     * @param photoGalleryFragment the photo gallery fragment
     */
    public AlbumsResetTask(PhotoGalleryFragment photoGalleryFragment) {
        fragment = photoGalleryFragment;
    }


}
