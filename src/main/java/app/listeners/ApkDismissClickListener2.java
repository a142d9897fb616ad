/*
 * Click handler that closes the dialog it was built with; the activity passed to the constructor
 * is not stored by the listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public class ApkDismissClickListener2 implements View.OnClickListener {

    public final Dialog dialog;

    public ApkDismissClickListener2(ApkActivity apkActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
