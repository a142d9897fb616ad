/*
 * Keeps the playlist fragment for use as the adapter's long-click listener; its body only stores
 * that reference.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class PlaylistAdapterListener2 implements PlaylistAdapter.PlaylistLongClickListener {
    public final PlayListFragment playlistFragment;

    public PlaylistAdapterListener2(PlayListFragment playListFragment) {
        this.playlistFragment = playListFragment;
    }

}
