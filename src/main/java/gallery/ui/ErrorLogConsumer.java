/*
 * Error callback that casts its argument to Throwable and reads AlbumListFragment.albumMap, with
 * no other effect; a non-Throwable argument makes the cast throw.
 */
package gallery.ui;

import model.MediaItem;
import callback.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ErrorLogConsumer implements Callback {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable) object;
        LinkedHashMap<String, ArrayList<MediaItem>> map = AlbumListFragment.albumMap;
    }
}
