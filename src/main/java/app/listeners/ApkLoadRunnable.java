/*
 * Applies the saved sort preference to the activity's APK list and then redraws it. The list must
 * already be filled before this runs, because it only reorders and refreshes.
 */
package app.listeners;

import models.ApkFile;
import utils.PreferenceUtils;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.util.ArrayList;

public class ApkLoadRunnable implements Runnable {

    public final ApkActivity activity;

    public ApkLoadRunnable(ApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ArrayList<ApkFile> apkList = activity.apkList;
        // A null or empty list skips sorting but is still refreshed, so the view can show its
        // empty state.
        if (apkList == null || apkList.size() == 0) {
            activity.refreshView();
            return;
        }
        // Saved codes 1–6 choose a sort. 5 and 6 call sortBySize with true and false. Any other
        // code falls back to sortByNameAsc.
        int sortOrder = PreferenceUtils.getSortType(activity);
        if (sortOrder == 1) {
            activity.sortByNameAsc();
        } else if (sortOrder == 2) {
            activity.sortByNameDesc();
        } else if (sortOrder == 3) {
            activity.sortByDateAsc();
        } else if (sortOrder == 4) {
            activity.sortByDateDesc();
        } else if (sortOrder == 5) {
            activity.sortBySize(true);
        } else if (sortOrder == 6) {
            activity.sortBySize(false);
        } else {
            activity.sortByNameAsc();
        }
        // The refresh comes after whichever sort was chosen, so the view reflects the new order.
        activity.refreshView();
    }
}
