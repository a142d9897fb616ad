/*
 * Runs off the UI thread until ImageDataService reports its data loaded, then posts
 * AlbumsReloadTask to the fragment's activity.
 */
package gallery.ui;

import android.util.Log;

import com.zallalia.gfzipe.service.ImageDataService;

import java.util.Objects;

public class WaitForScanTask implements Runnable {
    public final AlbumsFragment fragment;

    public WaitForScanTask(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final void run() {
        AlbumsFragment albumsFragment = this.fragment;
        Objects.requireNonNull(albumsFragment);
        // busy-waits until the image service has finished loading
        do {
        } while (!ImageDataService.dataLoaded);
        Log.e("threadComplete2", "thread");
        // If the fragment is detached by the time loading finishes, no reload is posted.
        if (albumsFragment.getActivity() != null) {
            albumsFragment.getActivity().runOnUiThread(new AlbumsReloadTask(albumsFragment));
        }
    }
}
