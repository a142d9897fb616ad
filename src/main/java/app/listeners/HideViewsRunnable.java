/*
 * Returns the search screen to its normal state. It refreshes the adapter, hides the bottom
 * options and the selection bar, and shows the toolbar again.
 */
package app.listeners;

import android.view.View;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

public class HideViewsRunnable implements Runnable {
    public final SearchActivity activity;

    public HideViewsRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        // The adapter must already exist; a null adapter makes this throw.
        activity.adapter.notifyDataSetChanged();
        activity.llBottomOption.setVisibility(View.GONE);
        activity.loutSelected.setVisibility(View.GONE);
        activity.loutToolbar.setVisibility(View.VISIBLE);
    }
}
