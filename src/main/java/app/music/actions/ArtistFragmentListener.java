/*
 * Implements ListOptions for an artist fragment; the constructor stores nothing from its argument.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

import options.ListOptions;

public class ArtistFragmentListener implements ListOptions {

    public ArtistFragmentListener(ArtistFragment fragment) {
    }
}
