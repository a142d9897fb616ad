/*
 * Captures the progress dialog from either screen when constructed and dismisses it when run.
 */
package helpers;

import android.app.ProgressDialog;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;
import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

/**
 * Dismisses the screen's progress dialog around a folder move.
 */
public class HideProgressTask implements Runnable {
    public final ProgressDialog dialog;

    public HideProgressTask(ActShortcut activity) {
        this.dialog = activity.progressDialog;
    }

    public HideProgressTask(HiddenCollection activity) {
        this.dialog = activity.progressDialog;
    }

    @Override
    public void run() {
        // Only a present and showing dialog is dismissed, so a repeated or early run does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
