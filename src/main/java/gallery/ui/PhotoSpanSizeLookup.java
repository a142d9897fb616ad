package gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The Fragment.
     */
    public final AlbumsFragment fragment;

    /**
     * Items of view type 1 take 2 spans and all others take 1. The grid's span count must be at
     * least 2, or GridLayoutManager rejects those rows.
     */
    @Override
    public int getSpanSize(int i) {
        return fragment.albumAdapter.getItemViewType(i) == 1 ? 2 : 1;
    }

    /**
     * Instantiates a new Photo span size lookup.
     *
     * @param albumsFragment the albums fragment
     */
    public PhotoSpanSizeLookup(AlbumsFragment albumsFragment) {

        fragment = albumsFragment;
    }


}
