/*
 * Handles the option picked in a single song's more-options dialog on the search screen. It acts
 * on codes 3, 4 and 5, and other codes do nothing.
 */
package app.music.actions;

import androidx.appcompat.app.AppCompatActivity;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.MoreOptionsDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import java.util.ArrayList;

import callbacks.ActionCallback;
import models.SongItem;
import app.music.helpers.PlaylistOps;

public class MusicSearchOptionsListener implements MoreOptionsDialog.SongActionListener {

    public final MusicSearchFragment musicSearchFragment;

    public MusicSearchOptionsListener(MusicSearchFragment musicSearchFragment) {
        this.musicSearchFragment = musicSearchFragment;
    }

    @Override
    public void onSongAction(SongItem songItem, int i3) {
        // Code 3 opens the playlist picker with a ChoosePlaylistCallback that holds this song and
        // this fragment.
        if (i3 == 3) {
            new ChoosePlayListDialog(musicSearchFragment.getActivity(), new ChoosePlaylistCallback(musicSearchFragment, songItem)).show();
        } else if (i3 == 4) {
            // Code 4 wraps the single song in a new list because the delete helper takes a list;
            // its completion callback is empty.
            ArrayList arrayList = new ArrayList();
            arrayList.add(songItem);
            PlaylistOps.deleteSongs((AppCompatActivity) musicSearchFragment.getActivity(), arrayList, new ActionCallback() {
                @Override
                public void onComplete() {
                }
            });
        } else if (i3 == 5) {
            // Code 5 passes the song and the hosting activity to PlaylistOps.applyToSong.
            PlaylistOps.applyToSong((AppCompatActivity) musicSearchFragment.getActivity(), songItem);
        }
    }

}
