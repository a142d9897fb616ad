/*
 * Finishes a deletion on the UI thread. It closes the progress dialog, hides the selection bar,
 * redraws the list, shows a success toast and leaves selection mode.
 */
package gallery.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.zallalia.gfzipe.R;

public class RefreshAfterDeleteTask implements Runnable {
    public final PhotoGalleryFragment fragment;

    public RefreshAfterDeleteTask(PhotoGalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        PhotoGalleryFragment fragment = this.fragment;
        ProgressDialog progressDialog = fragment.progressDialog;
        // The dialog may not exist or may already be closed, so dismiss runs only when it is
        // showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        fragment.showSelectionBar(false, 0);
        fragment.adapter.notifyDataSetChanged();
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.delete_image_success), Toast.LENGTH_SHORT).show();
        fragment.exitSelectionMode();
    }
}
