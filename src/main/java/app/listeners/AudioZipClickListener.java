/*
 * Validates the archive name typed in AudioActivity's zip dialog and starts zipping when the name
 * is usable. On success it stores the name in activity.zipName, dismisses the dialog and calls
 * startZip. A write-access check with FileUtils is done first when the activity asks for it. Every
 * failure ends in a toast, and the dialog stays open except for the space check.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;

import utils.FileUtils;

public class AudioZipClickListener implements View.OnClickListener {
    public final AudioActivity activity;
    public final Dialog dialog;
    public final AppCompatEditText nameField;

    public AudioZipClickListener(AudioActivity audioActivity, Dialog dialog) {
        this.activity = audioActivity;
        // The field is looked up once, at construction, so the dialog's content view must already
        // be set when this listener is created.
        this.nameField = (AppCompatEditText) dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AudioActivity activity = this.activity;
        AppCompatEditText nameField = this.nameField;
        Dialog dialog = this.dialog;
        Resources resources;
        int messageId;
        if (!nameField.getText().toString().isEmpty()) {
            // A leading or trailing space gives a toast and also closes the dialog, unlike the
            // other checks.
            if (TextStartsWithUtil.startsWith(nameField, " ") || TextEndsWithUtil.endsWith(nameField, " ")) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            // Only the text before the first dot is used: "songs.mp3.zip" becomes "songs".
            String[] nameParts = TextSplitter.splitText(nameField, "\\.");
            // An empty array comes from a name made only of dots, such as "...", because split
            // drops trailing empty strings.
            if (nameParts.length == 0) {
                Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                return;
            }
            String zipName = nameParts[0];
            String directory = activity.zipDirectory;
            String separator = File.separator;
            String suffix = activity.getString(R.string.tag_zip);
            // The existence check uses the same path that the archive would get: zipDirectory,
            // separator, base name, then the tag_zip suffix. An existing file gives the
            // file_name_used_msg toast.
            if (!new File(directory + separator + zipName + suffix).exists()) {
                activity.zipName = zipName;
                dialog.dismiss();
                // When no permission check is needed, zipping starts at once.
                if (!activity.needsPermissionCheck) {
                    activity.startZip();
                    return;
                }
                // pendingAction 3 is recorded before the check. A result of 2 from
                // checkWriteAccess leads to the permission warning, and any other result starts
                // the zip.
                activity.pendingAction = 3;
                if (FileUtils.checkWriteAccess(new File(activity.selectedPath), activity) != 2) {
                    activity.startZip();
                    return;
                }
                resources = activity.getResources();
                messageId = R.string.tag_permission_warn;
            } else {
                resources = activity.getResources();
                messageId = R.string.file_name_used_msg;
            }
        } else {
            resources = activity.getResources();
            messageId = R.string.zip_validation;
        }
        // One toast serves the three failure paths that reach the end, each with the message id
        // chosen above.
        Toast.makeText(activity, resources.getString(messageId), Toast.LENGTH_SHORT).show();
    }
}
