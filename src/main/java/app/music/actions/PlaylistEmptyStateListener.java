/*
 * Switches the playlist screen between its data layout and its no-data layout whenever the adapter
 * reports a new playlist count.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class PlaylistEmptyStateListener implements PlaylistAdapter.PlaylistClickListener {

    public final PlayListFragment playListFragment;

    public PlaylistEmptyStateListener(PlayListFragment playListFragment) {
        this.playListFragment = playListFragment;
    }

    @Override
    public void onPlaylistCountChanged(int playlistCount) {
        // Any positive count shows the data layout; zero or a negative count shows the no-data
        // layout instead.
        if (playlistCount > 0) {
            playListFragment.noDtaLayout.setVisibility(View.GONE);
            playListFragment.dataLayout.setVisibility(View.VISIBLE);
        } else {
            playListFragment.noDtaLayout.setVisibility(View.VISIBLE);
            playListFragment.dataLayout.setVisibility(View.GONE);
        }
    }

}
