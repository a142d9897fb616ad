package listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;

/** Hands the song to the dialog's listener as action 4, delete from the device. */
public class DeleteFromDeviceClickListener implements View.OnClickListener {
    public final MoreOptionsDialog dialog;

    public DeleteFromDeviceClickListener(MoreOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.listener.onSongAction(dialog.song, 4);
        dialog.dismiss();
    }
}
