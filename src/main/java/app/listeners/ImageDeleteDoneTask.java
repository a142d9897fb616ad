/*
 * Runnable that refreshes the image screen after a delete. It closes the progress dialog if one is
 * showing, resets the selection count to zero, updates the toolbar, redraws the photo adapter and
 * shows a success toast.
 */
package app.listeners;

import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

public class ImageDeleteDoneTask implements Runnable {
    public final ImageActivity imageActivity;

    public ImageDeleteDoneTask(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }

    @Override
    public final void run() {
        ImageActivity imageActivity = this.imageActivity;
        if (imageActivity.progressDialog != null && imageActivity.progressDialog.isShowing()) {
            imageActivity.progressDialog.dismiss();
        }
        // This zero matches the 0 passed to updateToolbarState on the next line.
        imageActivity.selectedCount = 0;
        imageActivity.updateToolbarState(true, false, 0);
        imageActivity.photoAdapter.notifyDataSetChanged();
        Toast.makeText(imageActivity, imageActivity.getString(R.string
                .delete_image_success), Toast.LENGTH_SHORT).show();
    }
}
