package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

/** Hands the group's songs to the dialog's listener as action 4, delete the playlist or the songs. */
public class PlaylistDeleteClickListener implements View.OnClickListener {
    public final MoreOptionsDialog1 dialog;

    public PlaylistDeleteClickListener(MoreOptionsDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongsAction(dialog.songs, 4);
        dialog.dismiss();
    }
}
