/*
 * Confirm-button listener for deleting in a HiddenCollection screen. It closes the dialog, then
 * either shows a permission warning or starts the screen's delete task, depending on a
 * write-access check.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;
import com.zallalia.gfzipe.R;

import java.io.File;

import utils.FileUtils;

public class HiddenDeleteClickListener implements View.OnClickListener {

    public HiddenDeleteClickListener(HiddenCollection activity, Dialog dialog1) {
        collection = activity;
        dialog = dialog1;
    }

    public final HiddenCollection collection;
    public final Dialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The warning is shown only when the selection is in the current folder and
        // checkWriteAccess on the hidden root returns 2; every other case goes straight to
        // deletion.
        if (collection.selectedInCurrentFolder &&
                FileUtils.checkWriteAccess(new File(collection.hiddenRootPath), collection) == 2) {
            Toast.makeText(collection, collection.getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
        } else {
            HiddenCollection.startDeleteTask(collection);
        }
    }
}
