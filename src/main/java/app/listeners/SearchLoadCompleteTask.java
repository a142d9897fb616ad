package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

/**
 * RecentFilesTask is done: the progress bar goes, and the list shows, or the empty view when
 * nothing matches.
 */
public class SearchLoadCompleteTask implements Runnable {
    public final SearchActivity activity;

    public SearchLoadCompleteTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SearchActivity activity = this.activity;
        activity.progressBar.setVisibility(View.GONE);
        boolean empty = activity.filteredList.size() == 0;
        activity.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
