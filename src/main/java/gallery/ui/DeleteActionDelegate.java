/*
 * Holds the AlbumsFragment that AlbumCopyHandler, DeleteSelectedTask and ToggleSelectionTask reach
 * through its fragment field.
 */
package gallery.ui;

import album.AlbumActionPopup;

public class DeleteActionDelegate implements AlbumActionPopup.AlbumActionListener {
    public final AlbumsFragment fragment;

    public DeleteActionDelegate(AlbumsFragment fragment) {
        this.fragment = fragment;
    }
}
