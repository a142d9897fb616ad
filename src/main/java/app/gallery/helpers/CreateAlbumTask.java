/*
 * Runnable that finishes album creation in SelectImagesActivity. It posts the files as a
 * ScanResult on the shared event bus, closes the progress dialog, shows a success toast and then
 * leaves the screen through back handling.
 */
package app.gallery.helpers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.zallalia.gfzipe.Gallery.activity.SelectImagesActivity;
import com.zallalia.gfzipe.R;

import java.util.ArrayList;

import events.ScanResult;
import utils.CopyMoveState;
import utils.EventBusHolder;

public class CreateAlbumTask implements Runnable {
    public final SelectImagesActivity activity;
    public final ArrayList files;
    
    public CreateAlbumTask(SelectImagesActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
    }
    
    @Override
    public void run() {
        // CopyMoveState.selectedItems is reset before the ScanResult is emitted. The event carries type 1
        // and an empty path list.
        CopyMoveState.selectedItems = new ArrayList();
        EventBusHolder.getInstance().post(new ScanResult(this.files, 1, new ArrayList<String>()));
        // The dialog may never have been created or may already be closed, so both cases are
        // checked before dismiss is called.
        ProgressDialog dialog = this.activity.progressDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
        }

        Toast.makeText(activity, activity.getString(R.string.album_create_success_msg), Toast.LENGTH_SHORT).show();
        // onBackPressed runs after the toast is queued, so the message still appears while the
        // screen closes.
        this.activity.onBackPressed();
    }
}
