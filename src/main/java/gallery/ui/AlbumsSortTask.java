package gallery.ui;

import java.util.Objects;

public class AlbumsSortTask implements Runnable {
    /**
     * The Fragment.
     */
    public final AlbumsFragment2 fragment;

    /**
     * Instantiates a new Abums sort task.
     *
     * @param albumsFragment2 the albums fragment 2
     */
    public AlbumsSortTask(AlbumsFragment2 albumsFragment2) {
        fragment = albumsFragment2;
    }

    /**
     * Runs on the UI thread. It only starts AlbumsUpdateTask on a new thread, and that task posts
     * the grid setup back to the UI thread.
     */
    @Override
    public final void run() {
        AlbumsFragment2 albumsFragment2 = fragment;
        Objects.requireNonNull(albumsFragment2);




        new Thread(new AlbumsUpdateTask(albumsFragment2)).start();
        AlbumsFragment2.albums.size();

    }
}
