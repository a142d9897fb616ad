package app.listeners;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import android.util.Log;

import callback.Callback;

/**
 * Stateless error callback for search results; the shared INSTANCE logs every Throwable it
 * receives.
 */
public final class SearchResultErrorHandler implements Callback {
    public static final SearchResultErrorHandler INSTANCE = new SearchResultErrorHandler();

    @Override
    public final void accept(Object obj) {
        // Errors are logged
        Throwable throwable = (Throwable) obj;
        int requestCode = SearchActivity.requestCode;
        Log.e("SearchResultErrorHandler", "Search failed (requestCode " + requestCode + ")", throwable);
    }
}
