/*
 * Error callback for the ScanResult subscription in AlbumsFragment; it casts to Throwable and
 * reads the static album map without further effect.
 */
package gallery.ui;

import callback.Callback;

import model.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class LoadErrorConsumer implements Callback {
    public static final LoadErrorConsumer INSTANCE = new LoadErrorConsumer();

    public LoadErrorConsumer() {
    }

    @Override
    public final void accept(Object object) {
        Throwable throwable = (Throwable) object;
        LinkedHashMap<String, ArrayList<MediaItem>> map = AlbumsFragment.albumsByName;
    }
}
