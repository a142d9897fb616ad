package gallery.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zallalia.gfzipe.R;

import app.gallery.ui.AlbumAdapter2;

/**
 * Opens a tapped album of the picker's album grid.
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



    /**
     * Shows the tapped album's photos over the album grid; position is its index in the grid's
     * key order.
     */
    @Override
    public void onClick(int position, LinearLayout col) {
        AlbumsFragment2.pendingCount = position;
        fragment.container.setVisibility(View.VISIBLE);
        fragment.getChildFragmentManager().beginTransaction()
                .replace(R.id.container_id, new AlbumListFragment()).addToBackStack("").commit();
    }
}
