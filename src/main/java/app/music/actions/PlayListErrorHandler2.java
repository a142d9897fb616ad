/*
 * Shared error callback that casts the incoming value to Throwable, reads one static
 * playlist-fragment field and then returns without acting on either.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

/**
 * Ignores playlist loading errors.
 */
public final class PlayListErrorHandler2 implements callback.Callback {
    public static final PlayListErrorHandler2 INSTANCE = new PlayListErrorHandler2();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int defaultValue = PlayListFragment.DEFAULT_VALUE;
    }
}
