/*
 * Holds the playlist fragment for PlaylistOptionsListener, which reaches the fragment through this
 * object's field.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class PlaylistAdapterListener implements PlaylistAdapter.PlaylistMoreListener {

    public final PlayListFragment playListFragment;

    public PlaylistAdapterListener(PlayListFragment playListFragment) {
        this.playListFragment = playListFragment;
    }

}
