package app.listeners;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import callback.Callback;

/**
 * Stateless error callback for search results; the shared INSTANCE drops every Throwable it
 * receives.
 */
public final class SearchResultErrorHandler implements Callback {
    public static final SearchResultErrorHandler INSTANCE = new SearchResultErrorHandler();

    @Override
    public final void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
        int requestCode = SearchActivity.requestCode;
    }
}
