/*
 * Requests a window feature, sets the cancel flags and the content layout, then returns the
 * dialog's window; Android requires requestWindowFeature to run before setContentView.
 */
package app.gallery.helpers;

import android.app.Dialog;
import android.view.Window;

public final class DialogWindowUtils {
    public static Window configureDialog(Dialog dialog, int i, boolean cancelable, int layout, boolean canceledOnTouchOutside) {
        dialog.requestWindowFeature(i);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog.getWindow();
    }
}
