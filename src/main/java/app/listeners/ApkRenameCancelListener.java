/*
 * Closes the APK screen's rename dialog when Cancel is clicked; the activity argument is accepted
 * but not stored, so only the dialog is touched.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

/**
 * Cancel of the APK screen's rename dialog.
 */
public class ApkRenameCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ApkRenameCancelListener(ApkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
