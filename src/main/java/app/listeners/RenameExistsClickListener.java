package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

/**
 * OK of the Images screen's "name already taken" dialog: closes it.
 */
public class RenameExistsClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public RenameExistsClickListener(ImageActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
