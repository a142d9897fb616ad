/*
 * Error callback for the FileRenamedEvent subscription in AlbumsFragment; it casts its argument to
 * Throwable and reads the static album map, with no other effect.
 */
package gallery.ui;

import callback.Callback;

import model.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DeleteErrorConsumer implements Callback {
    public static final DeleteErrorConsumer INSTANCE = new DeleteErrorConsumer();

    public DeleteErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable) object;
        LinkedHashMap<String, ArrayList<MediaItem>> map = AlbumsFragment.albumsByName;
    }
}
