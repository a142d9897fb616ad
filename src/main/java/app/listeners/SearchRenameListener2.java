/*
 * Checks the zip name typed into the search screen's dialog. Empty text, or text that yields no
 * parts, shows a validation toast. A leading or trailing space shows another toast and closes the
 * dialog. A name whose zip already exists in searchFolder shows a name-in-use toast. An accepted
 * name is stored in pendingName, the dialog closes, and startOperation runs, either at once or
 * after a write-access check.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import utils.FileUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.io.File;

/**
 * Validates the zip file name entered in the search screen's dialog.
 */
public class SearchRenameListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final SearchActivity activity;
    public final AppCompatEditText nameEdit;

    public SearchRenameListener2(SearchActivity activity, Dialog dialog) {
        this.activity = activity;
        // The edit field is looked up once, when the listener is built, so the dialog's content
        // must already be set at that point.
        this.nameEdit = (AppCompatEditText) dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SearchActivity activity = this.activity;
        AppCompatEditText nameEdit = this.nameEdit;
        Dialog dialog = this.dialog;

        if (!nameEdit.getText().toString().isEmpty()) {
            if (!TextStartsWithUtil.startsWith(nameEdit, " ") && !TextEndsWithUtil.endsWith(nameEdit, " ")) {
                // Index 0 of the split becomes the file name, and an empty array is handled like
                // empty input.
                String[] nameParts = TextSplitter.splitText(nameEdit, "\\.");
                if (nameParts.length == 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                    return;
                }
                String fileName = nameParts[0];
                String folderPath = activity.searchFolder;
                String separator = File.separator;
                String tag = activity.getString(R.string.tag_zip);

                // The target path joins searchFolder, the separator, the name and the tag_zip
                // string, so only an existing file at that exact path blocks the name.
                if (!new File(folderPath + separator + fileName + tag).exists()) {
                    activity.pendingName = fileName;
                    dialog.dismiss();


                    if (!activity.needsPermission) {
                        activity.startOperation();
                        return;
                    }

                    // pendingAction is set to 3, then write access on searchPath is checked. Any
                    // result other than 2 starts the operation. A result of 2 shows the permission
                    // warning and leaves the operation unstarted.
                    activity.pendingAction = 3;
                    if (FileUtils.checkWriteAccess(new File(activity.searchPath), activity) != 2) {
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
            Toast.makeText(activity, activity.getResources().getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
        }
    }
}
