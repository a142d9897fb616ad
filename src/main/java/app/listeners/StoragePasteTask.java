/*
 * Runnable run after a paste on the storage screen. It resets the shared and per-activity
 * selections and posts a ScanResult for the pasted files on the event bus. When actionType equals
 * the copy_move string, ignoring case, it closes the dialog, hides the paste bar, shows a toast
 * and finishes the activity. Otherwise it schedules StorageCopyDoneTask to refresh the screen 50
 * milliseconds later.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;

import java.util.ArrayList;

import utils.CopyMoveState;
import utils.EventBusHolder;
import events.ScanResult;

public class StoragePasteTask implements Runnable {
    public final StorageActivity storageActivity;
    public final ArrayList pastedFiles;

    public StoragePasteTask(StorageActivity storageActivity, ArrayList arrayList) {
        this.storageActivity = storageActivity;
        this.pastedFiles = arrayList;
    }

    @Override
    public final void run() {
        StorageActivity storageActivity = this.storageActivity;
        ArrayList pastedFiles = this.pastedFiles;
        // Both the static CopyMoveState list and the activity's own list are replaced, so no
        // earlier selection carries into the next paste.
        CopyMoveState.selectedFiles = new ArrayList();
        storageActivity.selectedFiles = new ArrayList();
        EventBusHolder busHolder = EventBusHolder.getInstance();
        // The event is posted before either branch, so listeners hear about the paste even when
        // the activity finishes right after.
        ScanResult scanResult = new ScanResult(pastedFiles, 1, new ArrayList());
        busHolder.post(scanResult);
        if (storageActivity.actionType.equalsIgnoreCase(storageActivity.getString(R.string.copy_move))) {
            ProgressDialog progressDialog = storageActivity.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                storageActivity.progressDialog.dismiss();
            }
            storageActivity.llPasteOption.setVisibility(View.GONE);
            Toast.makeText(storageActivity, storageActivity.getString(R.string.copy_success_msg), Toast.LENGTH_SHORT).show();
            // Returning after finish keeps the delayed refresh from being scheduled on a closing
            // activity.
            storageActivity.finish();
            return;
        }
        // Looper.myLooper() is null on a thread without a looper, so run must be called on a
        // looper thread such as the UI thread.
        new Handler(Looper.myLooper()).postDelayed(new StorageCopyDoneTask(storageActivity), 50);
    }
}
