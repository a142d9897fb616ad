/*
 * UI-thread step after a hidden delete finishes: it closes the progress dialog, resets the bottom
 * bar, leaves the screen when the list is nearly empty, refreshes the adapter and shows a success
 * toast.
 */
package app.gallery.helpers;

import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;
import com.zallalia.gfzipe.R;

public class HiddenDeleteFinishTask implements Runnable {

    public HiddenDeleteFinishTask(HiddenCollection activity) {
        collection = activity;
    }

    public final HiddenCollection collection;

    @Override
    public final void run() {
        if (collection.progressDialog != null && collection.progressDialog.isShowing()) {
            collection.progressDialog.dismiss();
        }
        collection.updateBottomBar(true, false, 0);
        // Leaves when at most one entry remains: a size of 1 triggers back, a size of 2 stays.
        if (collection.displayItems.size() <= 1) {
            collection.onBackPressed();
        }
        collection.galleryAdapter.notifyDataSetChanged();
        Toast.makeText(collection, collection.getString(R.string.delete_sucess_msg), Toast.LENGTH_SHORT).show();
    }
}
