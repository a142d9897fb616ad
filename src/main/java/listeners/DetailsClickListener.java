package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

/** Hands the song to the dialog's listener as action 5, show its details. */
public class DetailsClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;

    public DetailsClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongAction(dialog.song, 5);
        dialog.dismiss();
    }
}
