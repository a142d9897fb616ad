/*
 * Finishes a move in StorageActivity. It closes the progress dialog, clears the global
 * CopyMoveState selection and the activity's own selection, hides the paste bar and shows a
 * success toast. When the action type is copy_move, it broadcasts a ScanResult through
 * EventBusHolder and closes the activity. Otherwise it reloads the current folder in place.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.util.ArrayList;

import events.ScanResult;
import model.FileItem2;
import utils.CopyMoveState;
import utils.EventBusHolder;

public class StorageMoveFinishedTask implements Runnable {
    public final StorageActivity activity;
    public final ArrayList files;
    public final ArrayList selectedFiles;

    public StorageMoveFinishedTask(StorageActivity storageActivity, ArrayList files, ArrayList selectedFiles) {
        this.activity = storageActivity;
        this.files = files;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public final void run() {
        StorageActivity activity = this.activity;
        ArrayList files = this.files;
        ArrayList selectedFiles = this.selectedFiles;
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // Both selections are replaced with new empty lists, so no earlier reference still sees
        // the moved files.
        CopyMoveState.selectedFiles = new ArrayList<>();
        activity.selectedFiles = new ArrayList<>();
        activity.llPasteOption.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.move_file_success_msg), Toast.LENGTH_SHORT).show();
        // The comparison ignores case against the copy_move string. The posted ScanResult carries
        // the moved files, type 2 and the selected files.
        if (activity.actionType.equalsIgnoreCase(activity.getString(R.string.copy_move))) {
            EventBusHolder holder = EventBusHolder.getInstance();
            ScanResult result = new ScanResult(files, 2, selectedFiles);
            holder.post(result);
            activity.finish();
        } else {
            activity.clearSelection();
            // displayedFiles is cleared before loadItems refills it.
            activity.displayedFiles.clear();
            ArrayList<String> pathStack = activity.paths;
            // The last entry of the paths stack is the current folder, so paths must not be empty
            // here or get throws IndexOutOfBoundsException.
            activity.loadItems(pathStack.get(pathStack.size() - 1));
            activity.adapter.notifyDataSetChanged();
            ArrayList<FileItem2> list = activity.displayedFiles;
            // The list is shown when reloading found items; otherwise the empty view is shown.
            if (list != null && list.size() != 0) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.llEmpty.setVisibility(View.GONE);
            } else {
                activity.recyclerView.setVisibility(View.GONE);
                activity.llEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
