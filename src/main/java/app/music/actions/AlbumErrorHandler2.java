/*
 * Serves as a shared error callback that casts the incoming value to Throwable, reads one static
 * fragment field and then returns without acting.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

/**
 * Ignores album loading errors.
 */
public final class AlbumErrorHandler2 implements callback.Callback {
    public static final AlbumErrorHandler2 INSTANCE = new AlbumErrorHandler2();

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        int headerIndex = AlbumFragment.HEADER_INDEX;
    }
}
