/*
 * An empty ListOptions implementation whose constructor receives an album fragment and keeps
 * nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import options.ListOptions;

public class AlbumFragmentHandler implements ListOptions {

    public AlbumFragmentHandler(AlbumFragment albumFragment) {
    }
}
