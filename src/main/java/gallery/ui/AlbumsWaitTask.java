package gallery.ui;

import android.util.Log;

import com.zallalia.gfzipe.service.ImageDataService;

/**
 * Runs on its own thread. It waits for the image service to finish loading, then posts
 * AlbumsSortTask to the UI thread through k().
 */
public class AlbumsWaitTask implements Runnable {
    /**
     * The Fragment.
     */
    public final AlbumsFragment2 fragment;

    @Override
    public final void run() {
        AlbumsFragment2 albumsFragment2 = fragment;
        // Busy-waits until the image service has finished loading.
        while (!ImageDataService.dataLoaded) {


        }
        Log.e("threadComplete2", "thread");
        // When k() returns null, nothing is posted and the chain stops here.
        if (albumsFragment2.getActivity() != null) {
            albumsFragment2.getActivity().runOnUiThread(new AlbumsSortTask(albumsFragment2));




        }
    }

    /**
     * Instantiates a new Abums wait task.
     *
     * @param albumsFragment2 the albums fragment 2
     */
    public AlbumsWaitTask(AlbumsFragment2 albumsFragment2) {
        fragment = albumsFragment2;
    }


}
