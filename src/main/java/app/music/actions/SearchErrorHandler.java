package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

/**
 * Error handler for search operations; ignores the error.
 */
public final class SearchErrorHandler implements callback.Callback {
    public static final SearchErrorHandler instance = new SearchErrorHandler();

    @Override
    public final void accept(Object error) {
        // The argument must be a Throwable, or this throws ClassCastException; nothing else
        // happens.
        Throwable throwable = (Throwable) error;
    }
}
