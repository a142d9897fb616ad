package gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * The Fragment.
     */
    public final SelectionPhotosFragment fragment;

    /**
     * View type 1 fills all four spans of the grid built in PhotosDisplayTask, and other types
     * take one cell. This must match that span count.
     */
    @Override
    public int getSpanSize(int i) {
        return fragment.adapter.getItemViewType(i) == 1 ? 4 : 1;
    }




    /**
     * Instantiates a new Album span size lookup.
     *
     * @param selectionPhotosFragment the selection photos fragment
     */
    public AlbumSpanSizeLookup(SelectionPhotosFragment selectionPhotosFragment) {

        fragment = selectionPhotosFragment;
    }


}
