/*
 * Runnable that finishes a delete in ActShortcut. It closes the progress dialog, resets the
 * toolbar, leaves the screen when no rows remain, refreshes the adapter and shows a success toast.
 */
package app.gallery.helpers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;
import com.zallalia.gfzipe.R;

public class DeleteFinishedTask implements Runnable {
    public final ActShortcut activity;
    
    public DeleteFinishedTask(ActShortcut activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final ActShortcut activity = this.activity;
        ProgressDialog dialog = activity.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
        activity.updateToolbarState(true, false, 0);
        // When the list is empty, the screen is left, but the adapter refresh and the toast below
        // still run.
        if (activity.displayItems.size() == 0) {
            activity.onBackPressed();
        }
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, activity.getString(R.string.delete_image_success), Toast.LENGTH_SHORT).show();
    }
}
