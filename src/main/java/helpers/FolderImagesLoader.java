package helpers;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;
import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;

import model.MediaItem;
import utils.PreferenceUtils;

/**
 * Fills the shortcut screen with its folder's media from the media index (the gallery's scan may
 * not have run when a home-screen shortcut opens the screen), then builds the list on the UI thread.
 */
public class FolderImagesLoader implements Runnable {
    public final ActShortcut activity;

    public FolderImagesLoader(ActShortcut activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ArrayList<MediaItem> items = new ArrayList<>();
        for (MediaItem item : ImageDataService.queryMedia(activity)) {
            if (item.folderName.equals(activity.folderName)) {
                items.add(item);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.allItems = items;
                activity.rebuildFolderImages();
                if (PreferenceUtils.isDatesHidden(activity)) {
                    activity.sortFlatList();
                } else {
                    activity.groupItemsByAlbum();
                }
                activity.setupGrid();
            }
        });
    }
}
