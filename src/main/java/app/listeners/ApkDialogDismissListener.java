/*
 * Click handler that only closes the dialog it was built with; the activity argument is accepted
 * but not kept.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ApkDialogDismissListener(ApkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
