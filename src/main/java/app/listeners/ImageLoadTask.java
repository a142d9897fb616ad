/*
 * Runnable that gives the image screen a new, empty list and date map, waits until
 * ImageDataService.dataLoaded becomes true, and then hands the refresh to the UI thread.
 */
package app.listeners;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;
import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ImageLoadTask implements Runnable {
    public final ImageActivity imageActivity;

    public ImageLoadTask(ImageActivity activity) {
        this.imageActivity = activity;
    }

    @Override
    public final void run() {
        imageActivity.listItems = new ArrayList<>();
        imageActivity.itemsByDate = new LinkedHashMap<>();

        // This loop blocks the calling thread until dataLoaded is true, so run must not be called
        // on the UI thread.
        while (!ImageDataService.dataLoaded) {
            // spin until scan complete
        }

        imageActivity.runOnUiThread(new ImageRefreshRunnable(imageActivity));
    }
}
