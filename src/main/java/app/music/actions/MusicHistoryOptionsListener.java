/*
 * Routes song-menu actions from the history screen. Action 3 opens a playlist chooser wired to
 * HistorySongAddListener, action 4 deletes the song through PlaylistOps, and action 5 passes it to
 * PlaylistOps.applyToSong. Any other code is ignored.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;
import callbacks.ActionCallback;
import base.BaseActivity;
import models.SongItem;
import app.music.helpers.PlaylistOps;

import java.util.ArrayList;
import java.util.Objects;

public class MusicHistoryOptionsListener implements MoreOptionsDialog.SongActionListener {
    public final MusicHistoryFragment historyFragment;

    public MusicHistoryOptionsListener(MusicHistoryFragment musicHistoryFragment) {
        this.historyFragment = musicHistoryFragment;
    }

    @Override
    public void onSongAction(SongItem data, int songAction) {
        if (songAction == 3) {
            MusicHistoryFragment musicHistoryFragment = this.historyFragment;
            Objects.requireNonNull(musicHistoryFragment);
            new ChoosePlayListDialog(musicHistoryFragment.getActivity(), new HistorySongAddListener(musicHistoryFragment, data)).show();
        } else if (songAction == 4) {
            ArrayList<SongItem> arrayList = new ArrayList<>();
            arrayList.add(data);
            // The host activity is cast to BaseActivity; a host of any other type throws
            // ClassCastException.
            PlaylistOps.deleteSongs((BaseActivity) this.historyFragment.getActivity(), arrayList, new ActionCallback() {
               @Override
                public void onComplete() {

               }
            });
        } else if (songAction == 5) {
            PlaylistOps.applyToSong((BaseActivity) this.historyFragment.getActivity(), data);
        }
    }
}
