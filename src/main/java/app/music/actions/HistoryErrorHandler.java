package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

/**
 * Error handler for history events; ignores the error.
 */
public final class HistoryErrorHandler implements callback.Callback {
    public static final HistoryErrorHandler instance = new HistoryErrorHandler();

    @Override
    public final void accept(Object error) {
        // The argument must be a Throwable, or this throws ClassCastException; nothing else
        // happens.
        Throwable throwable = (Throwable) error;
    }
}
