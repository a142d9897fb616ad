/*
 * Click listener that closes the Dialog passed to its constructor, whichever view was clicked; the
 * ApkActivity argument plays no part in the click.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkDismissButtonListener implements View.OnClickListener {
    public final Dialog dialog;

    public ApkDismissButtonListener(ApkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
