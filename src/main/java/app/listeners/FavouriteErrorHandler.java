package app.listeners;

import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import callback.Callback;

/**
 * Shared Callback that casts its argument to Throwable and takes no other action, so a
 * non-Throwable argument throws ClassCastException.
 */
public final class FavouriteErrorHandler implements Callback {
    public static final FavouriteErrorHandler INSTANCE = new FavouriteErrorHandler();

    @Override
    public final void accept(Object obj) {
        // Errors are ignored
        Throwable throwable = (Throwable) obj;
        int requestCode = FavouriteActivity.requestCode;
    }
}
