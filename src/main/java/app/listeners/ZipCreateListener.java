/*
 * Validates the archive name typed in a create-zip dialog and starts compression on the image
 * screen. The text must be non-empty, must not start or end with a space and must have a part
 * before the first dot. That part plus a zip suffix resource must not already exist in
 * compressFolderPath. A free name is stored in baseFolderName and compression starts, after a
 * write-access check when the root storage is selected.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;

import utils.FileUtils;

public class ZipCreateListener implements View.OnClickListener {

    public final ImageActivity activity;
    public final AppCompatEditText input;
    public final Dialog dialog;

    public ZipCreateListener(ImageActivity activity, Dialog dialog) {
        this.activity = activity;
        // The field is looked up in the dialog at construction, so the dialog's content view must
        // already be set by then.
        this.input = dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ImageActivity activity = this.activity;
        AppCompatEditText input = this.input;
        Dialog dialog = this.dialog;

        if (!input.getText().toString().isEmpty()) {
            if (TextStartsWithUtil.startsWith(input, " ") ||
                    TextEndsWithUtil.endsWith(input, " ")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
                // Unlike the other checks, a space error also closes the dialog.
                dialog.dismiss();
                return;
            }
            String[] nameParts = TextSplitter.splitText(input, "\\.");
            // Text made only of dots, such as three dots, splits into an empty array and is
            // rejected here.
            if (nameParts.length == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the text before the first dot is used: photos.backup gives photos, and a
            // leading dot gives an empty base name.
            String baseName = nameParts[0];
            File zipFile = new File(activity.compressFolderPath + File.separator + baseName + activity.getString(R.string.tag_zip));

            if (!zipFile.exists()) {
                activity.baseFolderName = baseName;
                dialog.dismiss();

                if (!activity.inRootSelected) {
                    activity.compressSelectedFiles();
                    return;
                }

                // pendingAction 3 is set before the access check and stays set when the check
                // fails.
                activity.pendingAction = 3;

                File rootDir = new File(activity.storageRootPath);
                int permission = FileUtils.checkWriteAccess(rootDir, activity);

                // A result of 2 stops compression with a permission toast; any other value
                // proceeds.
                if (permission != 2) {
                    activity.compressSelectedFiles();
                } else {
                    Toast.makeText(
                            activity,
                            activity.getResources().getString(R.string.tag_permission_warn),
                            Toast.LENGTH_SHORT
                    ).show();
                }
                return;
            } else {
                Toast.makeText(
                        activity,
                        activity.getResources().getString(R.string.file_name_used_msg),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
        } else {
            Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.zip_validation),
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }
    }
}
