/*
 * Returns the search screen to its normal state after a selection action. It redraws the results,
 * hides the bottom options and the selection bar, and shows the toolbar again. The adapter must
 * already exist, since it is used without a null check.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

public class SearchResetRunnable implements Runnable {
    public final SearchActivity activity;

    public SearchResetRunnable(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        activity.adapter.notifyDataSetChanged();
        activity.llBottomOption.setVisibility(View.GONE);
        activity.loutSelected.setVisibility(View.GONE);
        activity.loutToolbar.setVisibility(View.VISIBLE);
    }
}
