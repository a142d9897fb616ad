/*
 * Checks the zip name typed into the video screen's dialog. Empty text, or text that yields no
 * parts, shows a validation toast. A leading or trailing space shows another toast and closes the
 * dialog. If a zip with that name already exists in folderPath, a name-in-use toast appears. An
 * accepted name goes into pendingName, the dialog closes, and startOperation runs with no
 * permission check.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.io.File;

/**
 * Validates the zip file name entered in the video screen's dialog.
 */
public class VideoRenameListener implements View.OnClickListener {
    public final Dialog dialog;
    public final VideoActivity activity;
    public final AppCompatEditText nameEdit;

    public VideoRenameListener(VideoActivity activity, Dialog dialog) {
        this.activity = activity;
        // The edit field is looked up when the listener is built, so the dialog's layout must
        // already be set at that point.
        this.nameEdit = (AppCompatEditText) dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VideoActivity activity = this.activity;
        AppCompatEditText nameEdit = this.nameEdit;
        Dialog dialog = this.dialog;

        if (!nameEdit.getText().toString().isEmpty()) {
            if (!TextStartsWithUtil.startsWith(nameEdit, " ") && !TextEndsWithUtil.endsWith(nameEdit, " ")) {
                // Only index 0 of the split is used as the name, and an empty result is handled
                // like empty input.
                String[] nameParts = TextSplitter.splitText(nameEdit, "\\.");
                if (nameParts.length == 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                    return;
                }
                String fileName = nameParts[0];
                String folder = activity.folderPath;
                String separator = File.separator;
                String suffix = activity.getString(R.string.tag_zip);

                // The existence check is on folderPath plus the separator, the name and the
                // tag_zip string, so only a file at that exact path blocks the name.
                if (!new File(folder + separator + fileName + suffix).exists()) {
                    activity.pendingName = fileName;
                    dialog.dismiss();
                    activity.startOperation();
                    return;
                }

                Toast.makeText(activity, activity.getResources().getString(R.string.file_name_used_msg), Toast.LENGTH_SHORT).show();
                return;
            }

            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
            // For a name with surrounding spaces, the dialog closes after the toast, so the user
            // must reopen it to retry.
            dialog.dismiss();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
        }
    }
}
