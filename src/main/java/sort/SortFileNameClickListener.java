/*
 * Selects the file-name sort option (sortMode 3) when its row is tapped and redraws the four sort
 * highlights; submit stores it later.
 */
package sort;

import android.view.View;

public class SortFileNameClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SortFileNameClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.sortMode = 3;
        sheet.updateSortSelection();
    }
}
