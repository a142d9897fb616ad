/*
 * Click handler that closes the dialog it was given; the settings activity argument is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.SettingActivity;

public class SettingDismissListener implements android.view.View.OnClickListener {
    public final Dialog dialog;

    public SettingDismissListener(SettingActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
