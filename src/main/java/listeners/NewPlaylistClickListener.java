/*
 * With no listener set the click does nothing and the chooser stays open; otherwise choice 1 goes
 * out with a null playlist before the dialog closes.
 */
package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;

/** Reports choice 1 (new) to the chooser's listener and closes it. */
public class NewPlaylistClickListener implements View.OnClickListener {
    public final ChoosePlayListDialog dialog;

    public NewPlaylistClickListener(ChoosePlayListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPlayListSelected(1, null);
            dialog.dismiss();
        }
    }
}
