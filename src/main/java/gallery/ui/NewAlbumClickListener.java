/*
 * One object serves as both the add button's click handler and the album dialog's callback. A
 * click opens AddAlbumDialog with this object as its folderListener. When the dialog reports a
 * created folder, SelectImagesActivity starts with that folder's name in the "folder" extra.
 */
package gallery.ui;

import android.content.Intent;
import android.view.View;

import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;

import java.io.File;

import album.AddAlbumDialog;

/**
 * The albums tab's add button: name a new album, then pick the photos copied into it.
 */
public class NewAlbumClickListener implements View.OnClickListener, AddAlbumDialog.FolderCreatedListener {
    public final AlbumsFragment fragment;

    public NewAlbumClickListener(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AddAlbumDialog dialog = new AddAlbumDialog();
        dialog.folderListener = this;
        dialog.show(fragment.getChildFragmentManager(), "exampleBottomSheet");
    }

    @Override
    public void onFolderCreated(String folderPath) {
        Intent intent = new Intent(fragment.getActivity(), SelectImagesActivity.class);
        // Only the last path segment is passed, e.g. "Trips" for a folder path ending in "/Trips".
        intent.putExtra("folder", new File(folderPath).getName());
        fragment.startActivity(intent);
    }
}
