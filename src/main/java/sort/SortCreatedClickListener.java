/*
 * Selects the created sort option (sortMode 2) when its row is tapped and redraws the four sort
 * highlights; submit stores it later.
 */
package sort;

import android.view.View;

public class SortCreatedClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SortCreatedClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.sortMode = 2;
        sheet.updateSortSelection();
    }
}
