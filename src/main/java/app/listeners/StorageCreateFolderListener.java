/*
 * Creates a folder with the name typed into a dialog, inside the storage activity's current
 * directory, and then reloads the list. An empty name, or one starting with a space, shows a toast
 * and keeps the dialog open. An existing name closes the dialog and shows a long toast.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.io.File;
import java.util.Objects;

public class StorageCreateFolderListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final AppCompatEditText nameField;
    public final Dialog dialog;

    public StorageCreateFolderListener(StorageActivity activity, Dialog dialog) {
        this.activity = activity;
        // The name field is looked up when the listener is built, so the dialog's content view
        // must already be set.
        this.nameField = dialog.findViewById(R.id.edt_file_name);
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Toast toast;
        StorageActivity activity = this.activity;
        AppCompatEditText nameField = this.nameField;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        if (nameField.getText().toString().equals("")) {
            toast = Toast.makeText(activity, activity.getString(R.string.enter_name_title), Toast.LENGTH_SHORT);
        } else if (nameField.getText().toString().substring(0, 1).equals(" ")) {
            toast = Toast.makeText(activity, activity.getString(R.string.folder_name_validation_msg), Toast.LENGTH_SHORT);
        } else {
            String str = nameField.getText().toString();
            String what = activity.currentDir + File.separator + str;
            File file = new File(what);
            boolean exists = file.exists();
            // The dialog closes once the name passes validation, whether the folder exists or not.
            dialog.dismiss();
            if (!exists) {
                if (!file.exists()) {
                    // The list is reloaded below whatever mkdir returns.
                    file.mkdir();
                }
                // displayedFiles is emptied before loadItems runs for currentDir. After that the
                // adapter, when not null, is told the whole data set changed.
                activity.displayedFiles.clear();
                activity.loadItems(activity.currentDir);
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            toast = Toast.makeText(activity, activity.getString(R.string.already_exist_file), Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
