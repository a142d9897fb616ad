/*
 * Closes the rename dialog when its cancel button is tapped; the activity passed to the
 * constructor is not kept, so nothing else happens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

/**
 * Cancel of the storage browser's rename dialog.
 */
public class StorageRenameCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public StorageRenameCancelListener(StorageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
