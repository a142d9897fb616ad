/*
 * Supplies span sizes for the album grid. With two columns, an item of view type 1 fills the whole
 * row and every other item takes one column.
 */
package app.music.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

public class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumFragment fragment;
    public AlbumSpanSizeLookup(AlbumFragment fragment) {
        this.fragment = fragment;
    }
    // items of view type 1 span both columns
    @Override
    public int getSpanSize(int pos) {
        return (fragment.adapter.getItemViewType(pos) ==
                1) ? 2 : 1;
    }
}
