/*
 * Closes the dialog passed to the constructor when the view is clicked. The activity argument is
 * not stored, and the click does nothing else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public ApkDismissClickListener(ApkActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
