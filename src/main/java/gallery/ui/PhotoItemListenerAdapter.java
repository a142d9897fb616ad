package gallery.ui;

import app.gallery.ui.AlbumWithAdAdapter;

/**
 * Keeps a reference to the fragment and adds no methods of its own.
 */
public class PhotoItemListenerAdapter implements AlbumWithAdAdapter.HiddenCollectionListener {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Instantiates a new Photo item listener adapter.
     *
     * @param albumsFragment the albums fragment
     */
    public PhotoItemListenerAdapter(AlbumsFragment albumsFragment) {
        fragment = albumsFragment;
    }


}
