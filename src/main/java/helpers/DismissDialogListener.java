package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog of the album or shortcut screen.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
