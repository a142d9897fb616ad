/*
 * Reloads the image screen from the shared grouped-image data. It resets the flat item list and
 * clears the activity's current date map, then swaps in ImageDataService.groupedImages. Finally it
 * sorts the items and rebuilds the adapter.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;
import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;
import java.util.Objects;

public class ImageRefreshRunnable implements Runnable {
    public final ImageActivity activity;

    public ImageRefreshRunnable(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImageActivity activity = this.activity;
        Objects.requireNonNull(activity);

        activity.listItems = new ArrayList<>();
        activity.itemsByDate.clear();
        activity.itemsByDate = ImageDataService.groupedImages;
        activity.sortItems();
        activity.setupAdapter();
    }
}
