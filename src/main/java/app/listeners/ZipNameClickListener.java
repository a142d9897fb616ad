/*
 * Validates the archive name typed in the storage screen's dialog and, if it is acceptable, starts
 * zipping into currentDir. Empty text, a leading or trailing space, an empty split result or an
 * existing target file each stops with a toast. An accepted name is stored as zipName. Outside the
 * root selection, zipping starts at once; inside it, the write-access check decides.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import utils.FileUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.io.File;
import java.util.Objects;

public class ZipNameClickListener implements View.OnClickListener {
    public final StorageActivity activity;
    public final AppCompatEditText nameInput;
    public final Dialog dialog;
    public ZipNameClickListener(StorageActivity activity, AppCompatEditText nameInput, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        StorageActivity activity = this.activity;
        AppCompatEditText nameInput = this.nameInput;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        if (!nameInput.getText().toString().isEmpty()) {
            // A leading or trailing space closes the dialog as well as warning. The other
            // rejections leave the dialog open so the name can be corrected.
            if (TextStartsWithUtil.startsWith(nameInput, " ") || TextEndsWithUtil.endsWith(nameInput, " ")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            // The pattern is a regex that matches a literal dot. Only the first piece becomes the
            // name, so the pieces "backup" and "old" produce an archive named "backup" plus the
            // tag_zip suffix.
            String[] nameParts = TextSplitter.splitText(nameInput, "\\.");
            if (nameParts.length == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                return;
            }
            String fileName = nameParts[0];
            String outputPath = activity.currentDir + File.separator + fileName + activity.getString(R.string.tag_zip);
            File outputFile = new File(outputPath);
            // An existing file at the target path blocks the zip instead of being overwritten.
            if (!outputFile.exists()) {
                activity.zipName = fileName;
                dialog.dismiss();
                if (!activity.inRootSelected) {
                    activity.startZipping();
                    return;
                }
                // pendingAction is set before the access check, so it is already recorded whatever
                // result comes back.
                activity.pendingAction = 3;
                // A result of 2 stops with a permission warning; any other result starts zipping.
                if (FileUtils.checkWriteAccess(new File(activity.storageRootPath), activity) != 2) {
                    activity.startZipping();
                    return;
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.file_name_used_msg), Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
            return;

        }
    }
}
