/*
 * Handles the playlist-choice result for several songs. Type 1 opens the create dialog with a copy
 * of the songs. Type 2 checks each song against favourites on a new thread, and type 3 hands the
 * same kind of check for the chosen playlist to PlaylistSongCheckTask on a new thread. Other types
 * do nothing.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import models.SongItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PlaylistAddSongsListener implements ChoosePlayListDialog.PlayListSelectListener {
    public final PlayListFragment playlistFragment;
    public final List songs;

    public PlaylistAddSongsListener(PlayListFragment playListFragment, List list) {
        this.playlistFragment = playListFragment;
        this.songs = list;
    }

    @Override
    public void onPlayListSelected(int type, final PlaylistEntry playlistEntry) {
        Thread thread;
        if (type == 1) {
            ArrayList tempArray = new ArrayList();
            // The dialog gets its own list, so later changes to it leave this listener's list
            // alone.
            tempArray.addAll(this.songs);
            new CreatePlayListDialog(this.playlistFragment.getActivity(), tempArray, null).show();
        } else if (type == 2) {
             thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<FavoriteEntry> checkFav;
                ArrayList<String> strings = new ArrayList();
                for (SongItem i : (List<SongItem>) PlaylistAddSongsListener.this.songs) {
                    // One query per song is made, each matching on id and path.
                    checkFav = AppDatabase.getInstance(playlistFragment.getActivity()).getMusicDao().findFavorites(i.id, i.path);
                    if (checkFav != null && checkFav.size() > 0) {
                        strings.add(i.displayName);
                    }
                }
                // All or nothing: if any song is already a favourite, none is inserted here and
                // the dialog takes over. For example, with songs A, B and C where only B is a
                // favourite, the dialog lists B's name and nothing is written.
                if (strings.size() > 0) {
                    playlistFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Objects.requireNonNull(playlistFragment);
                            // FavouriteAddListener receives the full song list and the duplicate
                            // names, so the choice of what to write after the dialog rests with
                            // it.
                            new DuplicateSongDialog(playlistFragment.getActivity(), strings, new FavouriteAddListener(playlistFragment, songs, strings)).show();
                        }
                    });
                } else {
                    for (SongItem i : (List<SongItem>) PlaylistAddSongsListener.this.songs) {
                        AppDatabase.getInstance(playlistFragment.getContext()).getMusicDao().insertFavorite(new FavoriteEntry("Fav", i.path, i.albumId, i.id));
                    }
                }
            }
        });
            thread.start();
        } else if (type == 3) {
             thread = new Thread(new PlaylistSongCheckTask(this,playlistEntry));
            thread.start();
        }
    }


}
