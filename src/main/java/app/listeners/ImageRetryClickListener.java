/*
 * Confirm action for deleting selected images. It dismisses the dialog, then calls
 * deleteSelectedFiles on the activity. When inRootSelected is set, it first records pendingAction
 * 1 and checks write access to storageRootPath.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;

import base.BaseActivity;
import utils.FileUtils;

public class ImageRetryClickListener implements View.OnClickListener {
    public final ImageActivity activity;
    public final Dialog dialog;

    public ImageRetryClickListener(ImageActivity imageActivity, Dialog dialog) {
        this.activity = imageActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ImageActivity activity = this.activity;
        if (activity.inRootSelected) {
            activity.pendingAction = 1;
            // A result of 2 shows the permission warning and skips the deletion, while any other
            // result lets the deletion go ahead.
            if (FileUtils.checkWriteAccess(new File(this.activity.storageRootPath), this.activity) == 2) {
                BaseActivity baseActivity = this.activity;
                Toast.makeText(baseActivity, baseActivity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                return;
            }
            activity = this.activity;
        }
        activity.deleteSelectedFiles();
    }
}
