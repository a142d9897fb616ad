package gallery.ui;

import android.content.Intent;
import android.widget.LinearLayout;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

import app.gallery.ui.AlbumWithAdAdapter;

/**
 * Opens a tapped album of the albums tab.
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



    /**
     * Opens the tapped album; position is its index in AlbumsFragment.visibleAlbums' key order.
     */
    @Override
    public void onClick(int position, LinearLayout col) {
        Intent intent = new Intent(fragment.getActivity(), HiddenCollection.class);
        intent.putExtra("position", position);
        fragment.startActivity(intent);
    }
}
