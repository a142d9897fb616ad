/*
 * Builds FavouriteActivity's favourites list from the paths stored by PreferenceUtils, sorts it by
 * the saved sort type, then posts FavouriteLoadRunnable to the UI thread. Items for paths that no
 * longer exist are skipped, and hidden names are skipped unless activity.showHidden is set. The
 * task writes into the activity's paths and favouriteList directly, so those lists must exist
 * before it runs.
 */
package app.listeners;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;
import java.util.ArrayList;

import util.FileNameUtils;
import model.FileItem2;
import utils.PreferenceUtils;

public class FavouriteLoadTask implements Runnable {
    public final FavouriteActivity activity;

    public FavouriteLoadTask(FavouriteActivity favouriteActivity) {
        this.activity = favouriteActivity;
    }

    @Override
    public final void run() {
        FavouriteActivity activity = this.activity;
        new ArrayList<>();
        // A null result is treated as no favourites.
        ArrayList<String> favourites = PreferenceUtils.getFavourites(activity);
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        // The root path is pushed onto the activity's path stack before any item is built.
        activity.paths.add(activity.rootPath);
        for (int i = 0; i < favourites.size(); i++) {
            File file = new File(favourites.get(i));
            // Stored paths whose file is gone are skipped silently.
            if (file.exists()) {
                FileItem2 item;
                if (activity.showHidden) {
                    item = new FileItem2();
                    item.name = file.getName();
                    item.file = file;
                    item.path = file.getAbsolutePath();
                    item.favourite = true;
                    if (!file.isDirectory()) {
                        item.isDirectory = false;
                    } else {
                        item.isDirectory = true;
                    }
                } else {
                    // Hidden files are skipped
                    if (file.getName().startsWith(activity.getString(R.string.dot))) {
                        continue;
                    }
                    item = new FileItem2();
                    item.name = file.getName();
                    item.file = file;
                    item.path = file.getAbsolutePath();
                    item.favourite = true;
                    if (!file.isDirectory()) {
                        item.isDirectory = false;
                    } else {
                        item.isDirectory = true;
                    }
                }
                // Every item starts unselected, with its checkbox hidden, and is marked as a
                // favourite.
                item.selected = false;
                item.checkboxVisible = false;
                item.lastModified = file.lastModified();
                item.fileType = FileNameUtils.getFileType(file.getPath());
                // Items are appended to whatever favouriteList already holds, because the list is
                // not cleared here.
                activity.favouriteList.add(item);
            }
        }
        ArrayList<FileItem2> fileList = activity.favouriteList;
        // Sorting runs only when at least one item was loaded.
        if (fileList != null && fileList.size() != 0) {
            int sortType = PreferenceUtils.getSortType(activity);
            // Sort type 1 and any value outside 2 to 6 sort by name ascending. Type 2 is name
            // descending, 3 and 4 are date ascending and descending, and 5 and 6 call sortBySize
            // with true and false.
            if (sortType != 1) {
                if (sortType == 2) {
                    activity.sortByNameDescending();
                } else if (sortType == 3) {
                    activity.sortByDateAscending();
                } else if (sortType == 4) {
                    activity.sortByDateDescending();
                } else if (sortType == 5) {
                    activity.sortBySize(true);
                } else if (sortType == 6) {
                    activity.sortBySize(false);
                } else {
                    activity.sortByNameAscending();
                }
            } else {
                activity.sortByNameAscending();
            }
        }
        // The UI update is posted to the main thread, so this task can run on a worker thread.
        activity.runOnUiThread(new FavouriteLoadRunnable(activity));
    }
}
