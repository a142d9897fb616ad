/*
 * A shared single instance whose accept casts the argument to Throwable and reads the static music
 * service, throwing ClassCastException for other non-null types.
 */
package music.listeners;

import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public final class ThrowableIgnorer implements callback.Callback {
    public static final ThrowableIgnorer INSTANCE = new ThrowableIgnorer();

    @Override public final void accept(Object t) {
        Throwable it = (Throwable) t;
        MusicService musicService = MusicHomeActivity.musicService;
    }
}
