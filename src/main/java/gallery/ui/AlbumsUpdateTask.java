/*
 * Runs on a background thread started by AlbumsSortTask. It points AlbumsFragment2.albums at the
 * service's albumsByFolder map, then posts AlbumsGridSetupTask to the UI thread.
 */
package gallery.ui;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.Objects;

public class AlbumsUpdateTask implements Runnable {

    /**
     * The Fragment.
     */
    public final AlbumsFragment2 fragment;

    /**
     * Instantiates a new Abums update task.
     *
     * @param albumsFragment2 the albums fragment 2
     */
    public AlbumsUpdateTask(AlbumsFragment2 albumsFragment2) {
        fragment = albumsFragment2;
    }

    @Override
    public final void run() {
        AlbumsFragment2 albumsFragment2 = fragment;
        Objects.requireNonNull(albumsFragment2);
        AlbumsFragment2.albums = ImageDataService.albumsByFolder;
        // A fragment with no activity gets no grid.
        if (albumsFragment2.getActivity() != null) {
            albumsFragment2.getActivity().runOnUiThread(new AlbumsGridSetupTask(albumsFragment2));
        }
    }
}
