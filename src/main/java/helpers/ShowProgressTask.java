/*
 * Captures the progress dialog from either screen when constructed and shows it when run.
 */
package helpers;

import android.app.ProgressDialog;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;
import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;

/**
 * Shows the screen's progress dialog around a folder move.
 */
public class ShowProgressTask implements Runnable {
    public final ProgressDialog dialog;

    public ShowProgressTask(ActShortcut activity) {
        this.dialog = activity.progressDialog;
    }

    public ShowProgressTask(HiddenCollection activity) {
        this.dialog = activity.progressDialog;
    }

    @Override
    public void run() {
        // Only a present dialog that is not yet showing is shown, so a repeated run does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
