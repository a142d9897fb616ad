/*
 * Handles the option picked in a playlist's more-options dialog for the playlist it was created
 * with. Code 3 sends the songs to the playlist picker, code 4 shows a dialog from the
 * dialog_delete layout whose buttons act on the playlist, and code 5 opens the playlist editor on
 * it. Any other code does nothing. Every dialog is opened on the activity of the fragment reached
 * through the adapter listener.
 */
package app.music.actions;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog1;

import java.util.ArrayList;
import java.util.List;

import models.Playlist;
import models.SongItem;

public class PlaylistOptionsListener implements MoreOptionsDialog1.PlaylistActionListener {

    public final PlaylistAdapterListener playlistAdapterListener;
    public final Playlist folder;

    public PlaylistOptionsListener(PlaylistAdapterListener playlistAdapterListener, Playlist folder) {
        this.playlistAdapterListener = playlistAdapterListener;
        this.folder = folder;
    }

    @Override
    public void onSongsAction(List<SongItem> list, int i) {
        if (i == 3) {
            // The chosen songs go to a PlaylistAddSongsListener bound to the playlist fragment.
            new ChoosePlayListDialog(playlistAdapterListener.playListFragment.getActivity(), new PlaylistAddSongsListener(playlistAdapterListener.playListFragment, list)).show();
        } else if (i == 4) {
            final Playlist selectedFolder = folder;
            // The dialog is styled and sized before show(), and its buttons are wired only after
            // setContentView has inflated the layout, so findViewById can find them.
            Dialog dialog = new Dialog(playlistAdapterListener.playListFragment.getActivity(), R.style.WideDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_delete);
            dialog.setCanceledOnTouchOutside(true);
            // A transparent ColorDrawable replaces the window background, so only the layout's own
            // drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
            // Cancel is wired to DismissDialogListener and OK to PlaylistPlayClickListener, and
            // both receive this dialog so they can close it.
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogListener(playlistAdapterListener.playListFragment, dialog));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new PlaylistPlayClickListener(playlistAdapterListener.playListFragment, dialog, selectedFolder));
        } else if (i == 5) {
            // The dialog gets an empty song list and no third argument, because here it edits an
            // existing playlist rather than creating one from songs.
            CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(playlistAdapterListener.playListFragment.getActivity(), new ArrayList<SongItem>(), null);
            final Playlist selectedFolder2 = folder;
            // Edit mode and the target playlist are set before show(), so they are already in
            // place when the dialog appears.
            createPlayListDialog.isEditMode = true;
            createPlayListDialog.playList = selectedFolder2;
            createPlayListDialog.show();
        }
    }
}
