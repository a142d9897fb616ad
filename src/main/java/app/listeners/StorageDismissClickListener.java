/*
 * Closes the dialog passed to the constructor when the view is clicked. The activity argument is
 * not stored, and nothing else happens.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public class StorageDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public StorageDismissClickListener(StorageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
