/*
 * Shared error callback for album reloading: accept takes the failure as a Throwable and returns
 * without reporting it.
 */
package gallery.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;
import callback.Callback;

/**
 * Error callback that ignores the failure.
 */
public final class AlbumReloadErrorHandler implements Callback {
    /**
     * The constant INSTANCE.
     */
    public static final AlbumReloadErrorHandler INSTANCE = new AlbumReloadErrorHandler();

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException if any other object type is passed in.
        Throwable th = (Throwable) obj;

        LinkedHashMap<String, ArrayList<MediaItem>> albums = AlbumsFragment.albumsByName;
    }
}
