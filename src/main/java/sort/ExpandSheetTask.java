/*
 * Runnable that opens the sort sheet fully. Because skipCollapsed is set, a later hide goes
 * straight from expanded to hidden without stopping at the collapsed height.
 */
package sort;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ExpandSheetTask implements Runnable {

    public final SortFilterSheet sheet;

    public ExpandSheetTask(SortFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        SortFilterSheet b = sheet;
        b.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        b.sheetBehavior.setSkipCollapsed(true);
    }
}
