/*
 * Reacts to a ScanResult of deleted paths while the full-screen image viewer is open. Each path is
 * compared, ignoring case, with the path of the image on the current pager page. On a match, that
 * image is removed from the shared static imageList and the pager gets a new
 * FullScreenImageAdapter. The pager then moves to a remaining image, or the screen closes when
 * none remain. An exception while checking one path is printed, and the loop goes on to the next
 * path.
 */
package app.listeners;

import callback.Callback;
import app.editor.FullScreenImageAdapter;
import events.ScanResult;
import com.zallalia.gfzipe.Ui.activity.DisplayImageActivity;

import java.util.ArrayList;

public class DeleteResultConsumer implements Callback {
    public final DisplayImageActivity activity;

    public DeleteResultConsumer(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ScanResult result = (ScanResult) obj;

        if (result.files != null) {
            result.files.size();
        }

        if (result.paths == null || result.paths.size() == 0) {
            return;
        }
        ArrayList<String> outsidePaths = new ArrayList<>();

        if (result.paths == null || result.paths.size() == 0) return;
        for (int i = 0; i < result.paths.size(); i++) {
            try {
                if (!result.paths.get(i).equalsIgnoreCase(DisplayImageActivity.imageList.get(activity.viewPager.getCurrentItem()).path)) {
                    continue;
                }
                // The index is read before removal, because removing the image shifts every later
                // image down one place.
                int currentIndex = activity.viewPager.getCurrentItem();
                DisplayImageActivity.imageList.remove(activity.viewPager.getCurrentItem());
                activity.pagerAdapter.notifyDataSetChanged();
                // The pager gets a new adapter built on the shortened list, and the activity's
                // pagerAdapter field is pointed at that adapter.
                FullScreenImageAdapter adapter = new FullScreenImageAdapter(activity, DisplayImageActivity.imageList, activity, activity, activity);
                activity.pagerAdapter = adapter;
                activity.viewPager.setAdapter(adapter);

                // After the removal, the index is kept if an item now sits at it. For example,
                // with 5 items, deleting index 3 leaves 4, and 3 < 4 holds, so the pager stays at
                // index 3. An emptied list closes the screen.
                if (currentIndex < DisplayImageActivity.imageList.size()) {
                    activity.currentPosition = currentIndex;
                    activity.viewPager.setCurrentItem(currentIndex);
                } else if (DisplayImageActivity.imageList.size() == 0) {
                    activity.onBackPressed();
                } else {

                    try {
                        // Here the removed image was the last one, so the pager steps back one.
                        // For example, with 4 items, deleting index 3 leaves 3 items, and the
                        // pager moves to index 2.
                        activity.viewPager.setCurrentItem(currentIndex - 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
