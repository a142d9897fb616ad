/*
 * Refreshes AlbumsFragment from the image service. run starts a second thread that points the
 * static albumsByName at the service's albumsByFolder and calls loadAlbums, then logs the map's
 * size.
 */
package gallery.ui;

import android.util.Log;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import model.MediaItem;

public class AlbumsReloadTask implements Runnable {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Instantiates a new Abums reload task.
     *
     * @param albumsFragment the albums fragment
     */
    public AlbumsReloadTask(AlbumsFragment albumsFragment) {
        fragment = albumsFragment;
    }

    @Override
    public final void run() {
        LinkedHashMap<String, ArrayList<MediaItem>> albums = AlbumsFragment.albumsByName;
        // The log below runs right after start, so it may report the size from before the inner
        // thread swaps the map.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                AlbumsFragment albumsFragment = fragment;
                Objects.requireNonNull(albumsFragment);
                AlbumsFragment.albumsByName = ImageDataService.albumsByFolder;
                albumsFragment.loadAlbums();
            }
        }).start();
        AlbumsFragment.albumsByName.size();
        Log.e("albumsizeeee", "run: " + AlbumsFragment.albumsByName.size());
    }
}
