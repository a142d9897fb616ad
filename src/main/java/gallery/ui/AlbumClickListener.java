package gallery.ui;

import app.gallery.ui.AlbumAdapter2;

/**
 * Keeps a reference to the fragment and adds no methods of its own.
 */
public class AlbumClickListener implements AlbumAdapter2.AlbumOpenListener {
    /**
     * The Fragment.
     */
    public final AlbumsFragment2 fragment;

    /**
     * Instantiates a new Album click listener.
     *
     * @param albumsFragment2 the albums fragment 2
     */
    public AlbumClickListener(AlbumsFragment2 albumsFragment2) {

        fragment = albumsFragment2;
    }


}
