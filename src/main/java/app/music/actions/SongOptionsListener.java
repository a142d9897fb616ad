/*
 * Maps a song's more-options action id to work: 3 opens the playlist chooser for that one song, 4
 * passes it as a one-item list to PlaylistOps.deleteSongs with a completion callback that does
 * nothing, and 5 passes it to PlaylistOps.applyToSong. Other ids are ignored. Both PlaylistOps
 * calls cast the fragment's activity to BaseActivity, so it must be one.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import base.BaseActivity;
import app.music.helpers.PlaylistOps;
import callbacks.ActionCallback;
import models.SongItem;

import java.util.ArrayList;

public class SongOptionsListener implements MoreOptionsDialog.SongActionListener {

    private final SongFragment fragment;

    public SongOptionsListener(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongAction(SongItem songItem, int actionId) {
        if (actionId == 3) {
            new ChoosePlayListDialog(fragment.getActivity(), new SongChoosePlaylistListener(fragment, songItem)).show();
        } else if (actionId == 4) {
            ArrayList<SongItem> songs = new ArrayList<>();
            songs.add(songItem);
            PlaylistOps.deleteSongs((BaseActivity) fragment.getActivity(), songs, new ActionCallback() {
                @Override
                public void onComplete() {
                }
            });
        } else if (actionId == 5) {
            PlaylistOps.applyToSong((BaseActivity) fragment.getActivity(), songItem);
        }
    }
}
