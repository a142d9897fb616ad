/*
 * Confirm handler for the delete dialog: closes the dialog, shows the fragment's progress dialog
 * and runs DeleteFilesTask on a new thread.
 */
package gallery.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

public class DeleteConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AlbumsFragment fragment;

    public DeleteConfirmClickListener(AlbumsFragment albumsFragment, Dialog dialog) {
        this.fragment = albumsFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        AlbumsFragment albumsFragment = this.fragment;
        ProgressDialog progressDialog = albumsFragment.progressDialog;
        // Shown only when present and not already showing; this message replaces the one set in
        // onCreateView.
        if (progressDialog != null && !progressDialog.isShowing()) {
            albumsFragment.progressDialog.setMessage("Delete file...");
            albumsFragment.progressDialog.show();
        }
        new Thread(new DeleteFilesTask(albumsFragment)).start();
    }
}
