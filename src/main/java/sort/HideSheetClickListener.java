/*
 * Closes the sort sheet and its overlay when the cancel control is tapped; no sort or filter pref
 * is written here.
 */
package sort;

import android.view.View;

public class HideSheetClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public HideSheetClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        sheet.hideSheet();
    }
}
