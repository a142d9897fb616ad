/*
 * Error callback that casts its argument to Throwable, reads a static playlist-fragment field and
 * discards both, so errors end here.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public final class PlayListLoadErrorHandler implements callback.Callback {
    public static final PlayListLoadErrorHandler INSTANCE = new PlayListLoadErrorHandler();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int defaultValue = PlayListFragment.DEFAULT_VALUE;
    }
}
