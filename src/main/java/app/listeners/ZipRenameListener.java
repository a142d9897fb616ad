/*
 * Checks the new name typed into the zip screen's dialog. Empty text shows the extract validation
 * toast. A leading or trailing space shows another toast and closes the dialog. A name already
 * taken in the source file's parent folder shows a name-in-use toast. An accepted name goes into
 * newName and the dialog closes. startOperation then runs at once when requiresPermissionCheck is
 * false, and otherwise after a write-access check.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import utils.FileUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.io.File;

/**
 * Validates the name entered in the zip screen's dialog.
 */
public class ZipRenameListener implements View.OnClickListener {
    public final Dialog dialog;
    public final File file;
    public final ZipActivity activity;
    public final AppCompatEditText nameEdit;

    public ZipRenameListener(ZipActivity activity, AppCompatEditText nameEdit, Dialog dialog) {
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
        // The source file is captured when the listener is built, so the parent folder for the
        // existence check stays fixed. The write check below reads sourcePath afresh.
        this.file = new File(activity.sourcePath);
    }

    @Override
    public final void onClick(View v) {
        ZipActivity activity = this.activity;
        AppCompatEditText nameEdit = this.nameEdit;
        Dialog dialog = this.dialog;
        File file = this.file;

        if (!nameEdit.getText().toString().isEmpty()) {
            if (!TextStartsWithUtil.startsWith(nameEdit, " ") && !TextEndsWithUtil.endsWith(nameEdit, " ")) {
                // The whole text is used as the name, dots included, and no zip tag is appended.
                String fileName = nameEdit.getText().toString();
                String parent = file.getParent();
                String separator = File.separator;

                if (!new File(parent + separator + fileName).exists()) {
                    activity.newName = fileName;
                    dialog.dismiss();


                    if (!activity.requiresPermissionCheck) {
                        activity.startOperation();
                        return;
                    }

                    // pendingAction is set to 4, then write access on sourcePath is checked. Any
                    // result other than 2 starts the operation. A result of 2 shows the permission
                    // warning and leaves it unstarted.
                    activity.pendingAction = 4;
                    if (FileUtils.checkWriteAccess(new File(activity.sourcePath), activity) != 2) {
                        activity.startOperation();
                        return;
                    }

                    Toast.makeText(activity, activity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                    return;
                }

                Toast.makeText(activity, activity.getResources().getString(R.string.file_name_used_msg), Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.extract_validation), Toast.LENGTH_SHORT).show();
        }
    }
}
