/*
 * Span lookup for the four-column grid in AlbumListFragment: view types 1 and 3 take the whole
 * row, and every other type takes one cell.
 */
package gallery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumListFragment fragment;

    public HeaderSpanSizeLookup(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return (fragment.adapter.getItemViewType(position) == 1 || fragment.adapter.getItemViewType(position) == 3) ? 4 : 1;
    }
}
