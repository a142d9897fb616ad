package app.listeners;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import callback.Callback;

/**
 * Shared Callback that casts its argument to Throwable and otherwise only reads
 * SearchActivity.requestCode.
 */
public final class SearchErrorHandler implements Callback {
    public static final SearchErrorHandler INSTANCE = new SearchErrorHandler();

    @Override
    public final void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
        int requestCode = SearchActivity.requestCode;
    }
}
