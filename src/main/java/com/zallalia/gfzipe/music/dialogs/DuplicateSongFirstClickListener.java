/*
 * Click handler for the first choice of the duplicate song dialog: it reports action 0 to the
 * dialog's listener and then dismisses the dialog, but does nothing at all, leaving the dialog
 * open, when no listener is set.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;

public class DuplicateSongFirstClickListener implements View.OnClickListener {
    public final DuplicateSongDialog dialog;

    public DuplicateSongFirstClickListener(DuplicateSongDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSongAction(0);
            dialog.dismiss();
        }
    }
}
