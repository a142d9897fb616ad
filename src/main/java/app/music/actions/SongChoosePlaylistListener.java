/*
 * Handles the playlist-choice result for one song on the songs screen. Type 1 opens the
 * create-playlist dialog with that song. Types 2 and 3 start a new thread that hands the song to
 * PlaylistOps.addToFavourites or PlaylistOps.addToPlaylist, along with the host activity cast to
 * BaseActivity. Other types do nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;
import app.music.entities.PlaylistEntry;
import base.BaseActivity;
import models.SongItem;
import app.music.helpers.PlaylistOps;

import java.util.ArrayList;

public class SongChoosePlaylistListener implements ChoosePlayListDialog.PlayListSelectListener {
    public final SongFragment songFragment;
    public final SongItem song;

    public SongChoosePlaylistListener(SongFragment songFragment, SongItem song2) {
        this.songFragment = songFragment;
        this.song = song2;
    }

    @Override
    public void onPlayListSelected(int type, final PlaylistEntry playlistEntry) {
        Thread thread;
        if (type == 1) {
            ArrayList<SongItem> tempArray = new ArrayList<>();
            tempArray.add(this.song);
            new CreatePlayListDialog(this.songFragment.getActivity(), tempArray, null).show();
        } else if (type == 2) {
             thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // getActivity and the cast run on the worker thread when it starts, not at the
                // moment of the click.
                PlaylistOps.addToFavourites(SongChoosePlaylistListener.this.song, (BaseActivity) SongChoosePlaylistListener.this.songFragment.getActivity());
            }
        });
            thread.start();
        } else if (type == 3) {
           thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The chosen entry is captured as final, so the thread reads the playlist picked
                // at the moment of the click.
                PlaylistOps.addToPlaylist(playlistEntry, SongChoosePlaylistListener.this.song, (BaseActivity) SongChoosePlaylistListener.this.songFragment.getActivity());
            }
        });
            thread.start();
        }
    }
}
