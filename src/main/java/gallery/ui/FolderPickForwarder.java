/*
 * Passes the path of a folder made in AddAlbumDialog on to the owning sheet's listener, so a new
 * folder is handled just like one picked from the list.
 */
package gallery.ui;

import album.AddAlbumDialog;

public class FolderPickForwarder implements AddAlbumDialog.FolderCreatedListener {
    public final FolderSortBottomSheet sheet;

    public FolderPickForwarder(FolderSortBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onFolderCreated(String path) {
        this.sheet.listener.onFolderPicked(path);
    }
}
