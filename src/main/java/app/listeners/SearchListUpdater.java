package app.listeners;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

/**
 * Shows the files RecentFilesTask has found so far: the first call builds the list's adapter,
 * later ones refresh it.
 */
public class SearchListUpdater implements Runnable {
    public final SearchActivity activity;

    public SearchListUpdater(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.initAdapter();
        }
    }
}
