/*
 * Runnable that refreshes the storage screen after a copy. It closes the progress dialog, hides
 * the paste bar, shows a success toast and clears the selection. It then reloads the folder at the
 * top of the paths stack, and shows either the list or the empty view depending on whether any
 * files came back.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public class StorageCopyDoneTask implements Runnable {
    public final StorageActivity storageActivity;

    public StorageCopyDoneTask(StorageActivity storageActivity) {
        this.storageActivity = storageActivity;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = storageActivity.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            storageActivity.progressDialog.dismiss();
        }
        storageActivity.llPasteOption.setVisibility(View.GONE);
        Toast.makeText(storageActivity, storageActivity.getString(R.string.copy_success_msg), Toast.LENGTH_SHORT).
                show();
        storageActivity.clearSelection();
        // The displayed list is emptied before loadItems, so the reload starts from nothing.
        storageActivity.displayedFiles.clear();
        // The last entry of paths is the current folder, so paths must hold at least one entry or
        // this throws.
        storageActivity.loadItems(storageActivity.paths.get(storageActivity.paths.size() - 1));
        storageActivity.adapter.notifyDataSetChanged();
        // The check runs after the reload, so an empty folder shows llEmpty rather than an empty
        // list.
        boolean hasData = storageActivity.displayedFiles != null && storageActivity.displayedFiles.size() != 0;
        if (hasData) {
            storageActivity.recyclerView.setVisibility(View.VISIBLE);
            storageActivity.llEmpty.setVisibility(View.GONE);
            return;
        }
        storageActivity.recyclerView.setVisibility(View.GONE);
        storageActivity.llEmpty.setVisibility(View.VISIBLE);
    }
}
