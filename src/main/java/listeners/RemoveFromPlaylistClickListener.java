package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

/** Hands the song to the dialog's listener as action 6, remove from the playlist. */
public class RemoveFromPlaylistClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;

    public RemoveFromPlaylistClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongAction(dialog.song, 6);
        dialog.dismiss();
    }
}
