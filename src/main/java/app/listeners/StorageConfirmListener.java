/*
 * Closes the confirmation dialog and runs the storage screen's pending action. When the root
 * storage is selected, pendingAction is set to 1 first, and a write-access check returning 2 stops
 * the action with a permission toast.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.io.File;

import utils.FileUtils;

public class StorageConfirmListener implements View.OnClickListener {
    public final StorageActivity activity;
    public final Dialog dialog;

    public StorageConfirmListener(StorageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        StorageActivity activity = this.activity;
        if (activity.inRootSelected) {
            // Set before the access check, so the value stays 1 even when the toast ends the
            // click.
            this.activity.pendingAction = 1;
            File path = new File(this.activity.storageRootPath);
            if (FileUtils.checkWriteAccess(path, this.activity) == 2) {
                Toast.makeText(this.activity, this.activity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                return;
            }
            activity = this.activity;
        }
        activity.performAction();
    }
}
