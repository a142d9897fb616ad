/*
 * Carries out a song's more-options action on a sub-album screen by action id: 3 opens a playlist
 * chooser for the song, 4 and 5 pass it to PlaylistOps, and 6 opens a delete confirmation dialog
 * whose OK button hands the song to PlaylistDeleteConfirmListener. Ids outside 3 to 6 do nothing,
 * and every branch but 3 casts the activity to BaseActivity.
 */
package app.music.actions;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;

import base.BaseActivity;
import app.gallery.helpers.DialogStyleUtils;
import app.music.helpers.DialogCancelListener;
import app.music.helpers.PlaylistDeleteConfirmListener;
import app.music.helpers.PlaylistOps;
import callbacks.ActionCallback;
import models.SongItem;

import java.util.ArrayList;

public class SubAlbumOptionsListener implements MoreOptionsDialog.SongActionListener {

    private final MusicSubAlbumFragment fragment;

    public SubAlbumOptionsListener(MusicSubAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongAction(SongItem songItem, int actionId) {
        if (actionId == 3) {
            new ChoosePlayListDialog(fragment.getActivity(), new SubAlbumPlaylistChoiceListener(fragment, songItem)).show();
        } else if (actionId == 4) {
            // The delete helper takes a list, so the single song is wrapped in one; the completion
            // callback does nothing.
            ArrayList<SongItem> songs = new ArrayList<>();
            songs.add(songItem);
            PlaylistOps.deleteSongs((BaseActivity) fragment.getActivity(), songs, new ActionCallback() {
                @Override
                public void onComplete() {

                }
            });
        } else if (actionId == 5) {
            PlaylistOps.applyToSong((BaseActivity) fragment.getActivity(), songItem);
        } else if (actionId == 6) {
            //Delete from Playlist
            ArrayList<SongItem> list = new ArrayList<>();
            list.add(songItem);

            // playId and albumName are read when the action is chosen and handed to the OK
            // listener with those values.
            BaseActivity activity = (BaseActivity) fragment.getActivity();
            int playId = fragment.playId;
            String albumName = fragment.albumName;

            Dialog alert_dialog = new Dialog(activity, R.style.WideDialog);
            // requestWindowFeature has to come before setContentView, which fails if the order is
            // reversed.
            alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert_dialog.setCancelable(true);
            alert_dialog.setContentView(R.layout.dialog_delete);
            alert_dialog.setCanceledOnTouchOutside(true);

            // The result is cast to TextView, so R.id.txtdialogtitle must be a TextView in
            // dialog_delete.
            TextView txt_title = (TextView) DialogStyleUtils.styleDialogView(0, alert_dialog.getWindow(), alert_dialog, 17, R.id.txtdialogtitle);
            txt_title.setText(R.string.title_delete_msg2);

            alert_dialog.show();
            // Buttons are looked up after setContentView, because findViewById searches the
            // content set there.
            alert_dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCancelListener(alert_dialog));
            alert_dialog.findViewById(R.id.btn_ok).setOnClickListener(new PlaylistDeleteConfirmListener(alert_dialog, list, activity, playId, albumName));
        }
    }
}
