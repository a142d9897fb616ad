/*
 * Click listener that dismisses the Dialog passed to its constructor; the StorageActivity argument
 * is not stored.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public class StorageDismissListener2 implements View.OnClickListener {
    public final Dialog dialog;

    public StorageDismissListener2(StorageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }
}
