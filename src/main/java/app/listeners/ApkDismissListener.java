/*
 * Click listener that closes the dialog it was built with. The activity passed to the constructor
 * is not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

/**
 * Dismiss listener for APK dialogs.
 */
public class ApkDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ApkDismissListener(ApkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
