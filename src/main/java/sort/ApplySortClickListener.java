/*
 * Restores the defaults when the sheet's reset control is tapped. The filter prefs return to date
 * grouping by "D", the main sort pref becomes 1, the photo fragment refreshes and the sheet
 * closes.
 */
package sort;

import android.content.Context;
import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.GalleryMainActivity2;

public class ApplySortClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public ApplySortClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {

        SortFilterSheet b = sheet;

        b.resetPrefs();

        // callback must already hold a GalleryMainActivity2.SortSheetCallback, or the cast below
        // fails.
        Context sortModePrefContext = b.context;

        // commit writes synchronously, so the stored value is in place before the refresh below
        // runs.
        sortModePrefContext.getSharedPreferences("mainSorting", 0)
                .edit()
                .putInt("my_file_manager_sort_file_list", 1)
                .commit();

        ((GalleryMainActivity2.SortSheetCallback) b.callback)
                .mainActivity
                .pageHolder
                .photoFragment
                .refreshItems();

        b.hideSheet();
    }
}
