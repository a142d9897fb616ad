/*
 * Click handler that dismisses the dialog it was built with, each time the bound view is clicked.
 */
package app.music.actions;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

/**
 * Listener that dismisses a dialog.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(MusicHistoryFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
