/*
 * Span lookup for the artist grid: positions whose adapter view type is 1 take two spans, every
 * other position one.
 */
package app.music.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

public class ArtistSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ArtistFragment fragment;

    public ArtistSpanSizeLookup(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getItemViewType(position) == 1 ? 2 : 1;
    }
}
