package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

/** Hands the group's songs to the dialog's listener as action 3, add to a playlist. */
public class PlaylistAddClickListener implements View.OnClickListener {
    public final MoreOptionsDialog1 dialog;

    public PlaylistAddClickListener(MoreOptionsDialog1 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongsAction(dialog.songs, 3);
        dialog.dismiss();
    }
}
