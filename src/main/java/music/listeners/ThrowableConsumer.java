/*
 * A singleton Callback whose accept casts its argument to Throwable, so any other non-null type
 * throws ClassCastException, while null passes.
 */
package music.listeners;

import com.zallalia.gfzipe.music.Service.MusicService;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

public final class ThrowableConsumer implements callback.Callback {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    @Override
    public final void accept(Object t) {
        Throwable it = (Throwable) t;
        MusicService musicService = MusicHomeActivity.musicService;
    }
}
