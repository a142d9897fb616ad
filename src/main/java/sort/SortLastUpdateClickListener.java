/*
 * Selects the last-update sort option (sortMode 1) when its row is tapped and redraws the four
 * sort highlights; submit stores it later.
 */
package sort;

import android.view.View;

public class SortLastUpdateClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SortLastUpdateClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.sortMode = 1;
        sheet.updateSortSelection();
    }
}
