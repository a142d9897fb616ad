/*
 * With no listener set the click does nothing and the chooser stays open; otherwise choice 2 goes
 * out with a null playlist before the dialog closes.
 */
package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;

/** Reports choice 2 (favourites) to the chooser's listener and closes it. */
public class FavPlaylistClickListener implements View.OnClickListener {
    public final ChoosePlayListDialog dialog;

    public FavPlaylistClickListener(ChoosePlayListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onPlayListSelected(2, null);
            dialog.dismiss();
        }
    }
}
