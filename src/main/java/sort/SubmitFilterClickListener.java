/*
 * Applies the sheet's pending choices when submit is tapped. It writes filterMode, dateMode and
 * sortMode to their three pref files, then reads the filter prefs back to pick an action on the
 * photo fragment. Finally it reloads the fragment and closes the sheet. For example, filterMode 2
 * with "M" runs GroupByMonthTask, and filterMode 0 runs SortBySizeTask. The callback must already
 * hold a GalleryMainActivity2.SortSheetCallback.
 */
package sort;

import android.content.Context;
import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

import gallery.GroupByMonthTask;
import gallery.GroupByYearTask;
import gallery.ui.PhotoGalleryFragment;
import gallery.SortByNameTask;
import gallery.SortBySizeTask;

public class SubmitFilterClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SubmitFilterClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {

        SortFilterSheet b = sheet;

        Context sortingPrefContext = b.activity;

        // The branches below read the mode back through SortPrefs instead of using the fields, so
        // this write must come first.
        sortingPrefContext.getSharedPreferences("setSorting", 0)
                .edit()
                .putInt("my_file_manager_dir_list_grid", b.filterMode)
                .commit();

        Context dateModePrefContext = b.activity;

        dateModePrefContext.getSharedPreferences("customDate", 0)
                .edit()
                .putString("my_file_manager_dir_list_grid", b.dateMode)
                .commit();

        Context sortModePrefContext = b.context;

        // The sort mode goes to its own pref file, separate from the filter prefs, through
        // b.context, which setupViews sets to the same activity.
        sortModePrefContext.getSharedPreferences("mainSorting", 0)
                .edit()
                .putInt("my_file_manager_sort_file_list", b.sortMode)
                .commit();

        GalleryMainActivity2.SortSheetCallback galleryCallback = (GalleryMainActivity2.SortSheetCallback) b.callback;

        // Filter modes: 0 = size, 1 = name, 2 = date (grouped by D/M/Y)
        int sortingBasisPref = SortPrefs.getSortingMode(galleryCallback.mainActivity);
        // Date grouping case. An unknown date string maps to -1 and runs no grouping task, which
        // leaves only the reload below.
        if (sortingBasisPref == 2) {
            String galleryDateModePref = SortPrefs.getDateMode(galleryCallback.mainActivity);
            int modePref;
            switch (galleryDateModePref) {
                case ("D"):
                    modePref = 0;
                    break;
                case ("M"):
                    modePref = 1;
                    break;
                case ("Y"):
                    modePref = 2;
                    break;
                default:
                    modePref = -1;
            }
            switch (modePref) {
                // "D" has no grouping task; the fragment's items are just refreshed.
                case (0):
                    final PhotoGalleryFragment f = galleryCallback.mainActivity.pageHolder.photoFragment;
                    f.refreshItems();
                    break;
                case (1):
                    final PhotoGalleryFragment finalF = galleryCallback.mainActivity.pageHolder.photoFragment;
                    // runOnUiThread called from a click handler already on the main thread runs
                    // the task at once, so grouping finishes before reloadItems below.
                    finalF.getActivity().runOnUiThread(new GroupByMonthTask(finalF));
                    break;
                case (2):
                    final PhotoGalleryFragment finalF1 = galleryCallback.mainActivity.pageHolder.photoFragment;
                    finalF1.getActivity().runOnUiThread(new GroupByYearTask(finalF1));
                    break;
            }

        }else if (SortPrefs.getSortingMode(galleryCallback.mainActivity) == 0) {
            final PhotoGalleryFragment finalF2 = galleryCallback.mainActivity.pageHolder.photoFragment;
            finalF2.getActivity().runOnUiThread(new SortBySizeTask(finalF2));
        } else if (SortPrefs.getSortingMode(galleryCallback.mainActivity) == 1)   {
            final PhotoGalleryFragment finalF3 = galleryCallback.mainActivity.pageHolder.photoFragment;
            finalF3.getActivity().runOnUiThread(new SortByNameTask(finalF3));
        }

        // Runs for every filter mode, including values where no branch above matched.
        galleryCallback.mainActivity.pageHolder.photoFragment.reloadItems();

        sheet.hideSheet();
    }
}
