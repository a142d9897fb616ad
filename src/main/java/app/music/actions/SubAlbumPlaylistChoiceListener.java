/*
 * Acts on the playlist choice for one song in a sub-album: type 1 opens the create-playlist dialog
 * with that song, type 2 adds it to favorites and type 3 adds it to the chosen playlist, each of
 * the last two on a new thread through PlaylistOps. Other types do nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSubAlbumFragment;

import base.BaseActivity;
import app.music.entities.PlaylistEntry;
import app.music.helpers.PlaylistOps;
import models.SongItem;

import java.util.ArrayList;

public class SubAlbumPlaylistChoiceListener implements ChoosePlayListDialog.PlayListSelectListener {

    private final MusicSubAlbumFragment fragment;
    private final SongItem song;

    public SubAlbumPlaylistChoiceListener(MusicSubAlbumFragment fragment, SongItem song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onPlayListSelected(int playListType, PlaylistEntry playList) {
        // The activity is read once on the calling thread and kept final so both background
        // runnables use it; the cast requires a BaseActivity.
        final BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (playListType == 1) {
            // The create dialog gets a new one-item list holding just this song.
            ArrayList<SongItem> songList = new ArrayList<>();
            songList.add(song);
            CreatePlayListDialog createPlayListDialog = new CreatePlayListDialog(fragment.getActivity(), songList, null);
            createPlayListDialog.show();
        } else if (playListType == 2) {
            // add to favorite
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PlaylistOps.addToFavourites(song, activity);
                }
            });
            thread.start();
        } else if (playListType == 3) {
            //Add to Existing Playlist
            final Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PlaylistOps.addToPlaylist(playList, song, activity);
                }
            });
            thread.start();
        }
    }
}
