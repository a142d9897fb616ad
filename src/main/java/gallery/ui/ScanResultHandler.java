package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

import java.io.File;

import callback.Callback;
import events.ScanResult;
import model.MediaItem;

/**
 * Keeps the photos tab in step with copies, moves and edits: new files join the photo groups,
 * removed paths leave the grid, then the grid is rebuilt under the current grouping.
 */
public class ScanResultHandler implements Callback {
    public final PhotoGalleryFragment fragment;

    public ScanResultHandler(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        ScanResult result = (ScanResult) obj;
        if (fragment.getActivity() == null) {
            return;
        }
        if (result.type != 3) {
            for (File file : result.files) {
                MediaItem item = ImageDataService.fromFile(fragment.getActivity(), file);
                if (item != null) {
                    ImageDataService.addToPhotoGroups(fragment.getActivity(), item);
                }
            }
        }
        if (result.paths.size() != 0) {
            fragment.removeImages(result.paths);
        }
        fragment.reloadItems();
        fragment.setupAdapter();
    }
}
