/*
 * Reacts to a ScanResult by dropping the video shown at the pager's current item from
 * VideoPlayActivity when its path is listed. On a match the entry leaves videoList, the old
 * adapter's views are released and a new VideoPagerAdapter is set. The pager then stays on the
 * same index, moves back one, or leaves the screen when the list is empty. An error for one path
 * is printed and the loop goes on to the next.
 */
package app.listeners;

import app.editor.VideoPagerAdapter;
import events.ScanResult;
import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;
import callback.Callback;

import java.io.File;
import java.util.ArrayList;

public class VideoDeleteCallback implements Callback {
    public final VideoPlayActivity activity;

    public VideoDeleteCallback(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override // callback.Callback
    public final void accept(Object obj) {
        VideoPlayActivity activity = this.activity;
        ScanResult scanResult = (ScanResult) obj;
        activity.getClass();
        ArrayList<File> arrayList = scanResult.files;
        if (arrayList != null) {
            arrayList.size();
        }
        ArrayList<String> arrayList2 = scanResult.paths;
        // Nothing happens when paths is null or empty.
        if (arrayList2 != null && arrayList2.size() != 0) {
            ArrayList<File> arrayList3 = new ArrayList<>();
            ArrayList<String> arrayList4 = scanResult.paths;
            if (arrayList4 != null && arrayList4.size() != 0) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= arrayList4.size()) {
                        return;
                    }
                    try {
                        // Each path is compared, ignoring case, with the video at the current
                        // item, which is read again on each pass, so after a removal later paths
                        // are matched against the new current video.
                        if (arrayList4.get(i2).equalsIgnoreCase(activity.videoList.get(activity.viewPager. getCurrentItem()).path)) {
                            // The index is captured before removal, because the repositioning
                            // below needs it after the new adapter is set.
                            int currentItem = activity.viewPager.getCurrentItem();
                            activity.videoList.remove(activity.viewPager.getCurrentItem());
                            activity.pagerAdapter.releaseViews();
                            activity.pagerAdapter = new VideoPagerAdapter(activity, activity.videoList, activity);
                            activity.viewPager.setAdapter(activity.pagerAdapter);
                            // With 5 items, deleting index 2 leaves 4. Since 2 < 4, the pager
                            // stays at index 2, which now holds the next video.
                            if (currentItem < activity.videoList.size()) {
                                activity.lastPosition = currentItem;
                                activity.viewPager.setCurrentItem(currentItem);
                            } else if (activity.videoList.size() == 0) {
                                activity.onBackPressed();
                            } else {
                                // Deleting the last of 5 videos, at index 4, leaves 4, so the
                                // pager moves back to index 3.
                                try {
                                    activity.lastPosition = currentItem - 1;
                                    activity.viewPager.setCurrentItem(currentItem - 1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    i = i2 + 1;
                }
            }
        }
    }
}
