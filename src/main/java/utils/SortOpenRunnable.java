package utils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Opens the documents sort sheet with the saved order checked; posted once sortView is visible.
 */
public class SortOpenRunnable implements Runnable {
    public final SortManager sortManager;

    public SortOpenRunnable(SortManager sortManager) {
        this.sortManager = sortManager;
    }

    @Override
    public final void run() {
        SortManager sortManager = this.sortManager;
        int sortType = PreferenceUtils.getSortType(sortManager.activity);
        if (sortType >= 1 && sortType <= sortManager.optionIds.length) {
            sortManager.options.check(sortManager.optionIds[sortType - 1]);
        }
        sortManager.sheetBehavior.setSkipCollapsed(true);
        sortManager.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
