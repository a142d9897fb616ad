/*
 * Tells a GridLayoutManager how many columns each playlist row takes by asking the fragment's
 * playlist adapter for the view type at that position.
 */
package app.music.actions;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

/**
 * Items of view type 1 span two columns, all others one.
 */
public class PlayListSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final PlayListFragment playListFragment;

    public PlayListSpanLookup(PlayListFragment playListFragment) {
        this.playListFragment = playListFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: a row of view type 1 returns 2, and a row of type 0 or 2 returns 1.
        return playListFragment.playlistAdapter.getItemViewType(position) == 1 ? 2 : 1;
    }

}
