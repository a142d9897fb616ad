package app.listeners;

import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.util.ArrayList;

import utils.CopyMoveState;

/**
 * Runs after a move in the browser's own paste: clears the files waiting for paste, hides the
 * paste bar and reloads the open folder, which now holds the moved files.
 */
public class StorageMoveTask implements Runnable {
    public final StorageActivity activity;
    public final ArrayList files;

    public StorageMoveTask(StorageActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        CopyMoveState.selectedFiles = new ArrayList<>();
        activity.selectedFiles = new ArrayList<>();
        activity.llPasteOption.setVisibility(android.view.View.GONE);
        Toast.makeText(activity, activity.getString(R.string.move_file_success_msg), Toast.LENGTH_SHORT).show();
        activity.loadItems(activity.currentDir);
    }
}
