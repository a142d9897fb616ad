/*
 * Handles the OK button of PhotoGalleryFragment's delete dialog. It always dismisses the dialog
 * first, then either starts deleting or shows a permission warning.
 */
package gallery.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;

import java.io.File;

import utils.FileUtils;

public class ConfirmDeleteClickListener implements View.OnClickListener {
    public final PhotoGalleryFragment fragment;
    public final Dialog dialog;

    public ConfirmDeleteClickListener(PhotoGalleryFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Deletion is blocked only when the fragment has a matching selection and the write-access
        // check on filterPath returns 2. In every other case startDeleting runs.
        if (!this.fragment.hasMatchingSelection || FileUtils.checkWriteAccess(new File(this.fragment.filterPath), this.fragment.getActivity()) != 2) {
            PhotoGalleryFragment.startDeleting(this.fragment);
        } else {
            Toast.makeText(this.fragment.getContext(), this.fragment.getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
        }
    }
}
