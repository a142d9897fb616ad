/*
 * Refreshes the storage screen after a delete. It resets the toolbar, hides the bottom options and
 * redraws the list. It closes the progress dialog if it is showing and switches between the list
 * and the empty view. Last, it shows a success toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public class StorageDeleteRunnable implements Runnable {
    public final StorageActivity activity;

    public StorageDeleteRunnable(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        StorageActivity activity = this.activity;
        activity.updateToolbarState(true, false, 0);
        activity.llBottomOption.setVisibility(View.GONE);

        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        // A null or empty displayedFiles shows the empty view in place of the list.
        if (activity.displayedFiles != null && activity.displayedFiles.size() != 0) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.llEmpty.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.llEmpty.setVisibility(View.VISIBLE);
        }

        Toast.makeText(activity, activity.getResources().getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
