/*
 * UI-thread completion step posted by DeleteFilesTask: hides the progress dialog, reloads the
 * albums, shows a toast and clears the selection bar.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

public class DeleteDoneTask implements Runnable {
    public final AlbumsFragment fragment;

    public DeleteDoneTask(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = this.fragment.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        AlbumsFragment albumsFragment = this.fragment;
        // loadAlbums works asynchronously, so the toast and hideSelectionBar run before the grid
        // is rebuilt.
        albumsFragment.loadAlbums();
        Toast.makeText(albumsFragment.getContext(), "Delete image successfully", Toast.LENGTH_SHORT).show();
        this.fragment.hideSelectionBar();
    }
}
