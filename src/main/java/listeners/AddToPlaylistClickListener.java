package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

/** Hands the song to the dialog's listener as action 3, add to a playlist. */
public class AddToPlaylistClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;

    public AddToPlaylistClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongAction(dialog.song, 3);
        dialog.dismiss();
    }
}
