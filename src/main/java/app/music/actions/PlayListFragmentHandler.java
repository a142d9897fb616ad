/*
 * An empty ListOptions implementation whose constructor receives a playlist fragment and keeps
 * nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

import options.ListOptions;

public class PlayListFragmentHandler implements ListOptions {

    public PlayListFragmentHandler(PlayListFragment playListFragment) {
    }
}
