package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

/** Hands the group's songs to the dialog's listener as action 5, rename the playlist. */
public class RenamePlaylistClickListener implements View.OnClickListener {
    public final MoreOptionsDialog1 dialog;

    public RenamePlaylistClickListener(MoreOptionsDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongsAction(dialog.songs, 5);
        dialog.dismiss();
    }
}
