/*
 * Error callback for the song screen that receives a Throwable and does nothing with it. Any other
 * argument type makes the cast throw.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

public final class SongFragmentErrorHandler implements callback.Callback {
    /**
     * Error handler for SongFragment; ignores the error.
     */

    public static final SongFragmentErrorHandler instance = new SongFragmentErrorHandler();

    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int defaultSortMode = SongFragment.DEFAULT_SORT_MODE;
    }
}
