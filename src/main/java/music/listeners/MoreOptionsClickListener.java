/*
 * Opens a MoreOptionsDialog for the song at SelectionState.selectedIndex, with device options
 * hidden. When that dialog reports option 3, it opens a ChoosePlayListDialog whose choice is
 * handled by a SongPlaylistChoiceListener for the same song.
 */
package music.listeners;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import musicstate.SelectionState;
import models.SongItem;

public class MoreOptionsClickListener implements View.OnClickListener {
    public final MusicHomeActivity activity;

    public MoreOptionsClickListener(MusicHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the upper bound is checked; an index at or past the list size makes the click do
        // nothing.
        if (SelectionState.selectedIndex < SelectionState.songList.size()) {
            MoreOptionsDialog dialog = new MoreOptionsDialog(activity, SelectionState.songList.get(SelectionState.selectedIndex), new MoreOptionsDialog.SongActionListener() {
                @Override
                public void onSongAction(SongItem songItem, int option) {
                    // Every other option value is ignored by this listener.
                    if (option == 3) {
                        new ChoosePlayListDialog(activity, new SongPlaylistChoiceListener(activity, songItem)).show();
                    }
                }
            });
            dialog.hideDeviceOptions = true;
            dialog.show();
        }
    }
}
