/*
 * Selects the file-size sort option (sortMode 4) when its row is tapped and redraws the four sort
 * highlights; submit stores it later.
 */
package sort;

import android.view.View;

public class SortFileSizeClickListener implements View.OnClickListener {

    public final SortFilterSheet sheet;

    public SortFileSizeClickListener(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.sortMode = 4;
        sheet.updateSortSelection();
    }
}
