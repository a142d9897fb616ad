/*
 * Creates a folder in the zip activity's current directory when the dialog's confirm view is
 * clicked. It closes the dialog, marks the action type, and creates the folder under the typed
 * name. If that name is already taken, it asks the activity for a unique folder instead. It then
 * stores the folder's final name and refreshes the list.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

import java.io.File;
import java.util.Objects;

public class FolderCreateClickListener implements View.OnClickListener {
    public final OpenZipFileActivity activity;

    public final Dialog dialog;

    public final String fileName;

    public FolderCreateClickListener(OpenZipFileActivity activity, Dialog dialog, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        OpenZipFileActivity zipActivity = this.activity;
        Dialog dialog = this.dialog;
        String fileName = this.fileName;

        Objects.requireNonNull(zipActivity);

        dialog.dismiss();
        String path = zipActivity.currentDir;
        zipActivity.actionType = 1;
        // Joins the directory and name; for example "/sdcard/Zip" and "Docs" give
        // "/sdcard/Zip/Docs".
        StringBuilder sb = new StringBuilder(path);
        sb.append(File.separator);
        sb.append(fileName);
        File newFolder = new File(sb.toString());

        if (newFolder.exists()) {
            // A name that is taken is handed to the activity, which supplies the File to use in
            // its place.
            newFolder = zipActivity.getUniqueFolder(fileName, path);
        } else {
            newFolder.mkdir();
        }

        // The stored name is that of the File actually chosen, which may differ from the typed
        // name when a unique folder was used.
        zipActivity.newFolderName = newFolder.getName();
        zipActivity.refreshList();
    }
}
