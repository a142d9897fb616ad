/*
 * Click listener for a zip screen dialog. It keeps only the dialog and dismisses it on every
 * click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

/**
 * Dismiss action for zip dialog.
 */
public class ZipDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public ZipDismissListener(ZipActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
