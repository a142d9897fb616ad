package app.music.helpers;

import android.app.Dialog;
import android.view.View;

/** Closes the confirmation dialog without doing anything else. */
public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
