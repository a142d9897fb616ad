package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class PhotosLoadTask implements Runnable {
    /**
     * The Fragment.
     */
    public final SelectionPhotosFragment fragment;

    /**
     * Instantiates a new Photos load task.
     *
     * @param selectionPhotosFragment the selection photos fragment
     */
    public PhotosLoadTask(SelectionPhotosFragment selectionPhotosFragment) {
        fragment = selectionPhotosFragment;
    }

    /**
     * Runs on a background thread. It resets shared state, busy-waits for the service, then posts
     * PhotosDisplayTask when k() is non-null.
     */
    @Override
    public final void run() {
        SelectionPhotosFragment selectionPhotosFragment = fragment;
        Objects.requireNonNull(selectionPhotosFragment);
        SelectionPhotosFragment.selectedItems = new ArrayList<>();
        // A fresh map is assigned so that the clear() in PhotosDisplayTask empties this map and
        // not the service's.
        selectionPhotosFragment.albumsByName = new LinkedHashMap<>();
        // Busy-waits until the image service has finished loading.
        while (!ImageDataService.dataLoaded) {

        }
        if (selectionPhotosFragment.getActivity() != null) {

            selectionPhotosFragment.getActivity().runOnUiThread(new PhotosDisplayTask(selectionPhotosFragment));


        }
    }
}
