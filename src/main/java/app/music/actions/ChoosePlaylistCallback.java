/*
 * Acts on the option chosen in the playlist picker for a single search-result song. Option 1 opens
 * the create-playlist dialog with that song, option 2 adds it to favorites, and option 3 adds it
 * to the selected playlist. For options 2 and 3, a worker thread checks for an existing entry: if
 * one exists it shows a toast on the UI thread, otherwise it inserts. Only option 3 posts a
 * PlaylistAddEvent. Any other option value does nothing.
 */
package app.music.actions;

import android.app.Activity;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import dao.PlaylistDao;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;

import utils.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class ChoosePlaylistCallback implements ChoosePlayListDialog.PlayListSelectListener {
    public final MusicSearchFragment fragment;
    public final SongItem song;

    public ChoosePlaylistCallback(MusicSearchFragment fragment, SongItem song) {
        this.fragment = fragment;
        this.song = song;
    }

    @Override
    public void onPlayListSelected(int option, PlaylistEntry playlist) {
        // The playlist argument is not read here. The dialog gets a one-element list holding this
        // song, with null as its third argument.
        if (option == 1) {
            ArrayList<SongItem> songs = new ArrayList<>();
            songs.add(song);
            new CreatePlayListDialog(
                    fragment.getActivity(),
                    songs,
                    null).show();
        } else if (option == 2) {
            // The activity and the toast text are resolved on the calling thread before the worker
            // starts, so the worker only touches the activity.
            final Activity activity = fragment.getActivity();
            final String alreadyAdded = fragment.getString(R.string.song_already_added);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlaylistDao dao = AppDatabase.getInstance(
                            activity).getMusicDao();

                    // Favorites are looked up by the song's id and path. A null or empty result
                    // counts as not found.
                    List<FavoriteEntry> list =
                            dao.findFavorites(
                                    song.id,
                                    song.path
                            );
                    if (list != null && list.size() > 0) {
                        // A Toast must be shown on the UI thread, so it is posted back through the
                        // activity.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(
                                        activity.getApplicationContext(),
                                        alreadyAdded,
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        });
                    } else {
                        // The favorite is stored under the fixed name "Fav" with the song's path,
                        // album id and id. No event is posted for favorites.
                        AppDatabase.getInstance(activity).getMusicDao().insertFavorite(
                                new FavoriteEntry(
                                        "Fav",
                                        song.path,
                                        song.albumId,
                                        song.id
                                )
                        );
                    }
                }
            }).start();
        } else if (option == 3) {
            // This branch resolves the same values up front as option 2, for the same reason.
            final Activity activity = fragment.getActivity();
            final String alreadyAdded = fragment.getString(R.string.song_already_added);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PlaylistDao dao = AppDatabase.getInstance(
                            activity)
                            .getMusicDao();
                    // The duplicate check uses the chosen playlist's id together with the song's
                    // id and path.
                    List<PlaylistSongEntry> list = dao.findPlaylistSongs(playlist.id,
                            song.id, song.path);
                    if (list != null && list.size() > 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(
                                        activity.getApplicationContext(),
                                        alreadyAdded,
                                        Toast.LENGTH_LONG
                                ).show();
                            }
                        });
                    } else {
                        AppDatabase.getInstance(
                                activity)
                                .getMusicDao().insertPlaylistSong(
                                        new PlaylistSongEntry(
                                                playlist.id,
                                                playlist.playlistName,
                                                song.path,
                                                song.albumId,
                                                song.id
                                        )
                                );

                        // The event lists only this song, and it is reached only after an insert.
                        // A duplicate ends with just the toast.
                        ArrayList<SongItem> arrayPlaylistSongAdded =
                                new ArrayList<>();
                        arrayPlaylistSongAdded.add(song);

                        PlaylistAddEvent event = new PlaylistAddEvent(
                                playlist.id,
                                playlist.playlistName,
                                arrayPlaylistSongAdded
                        );
                        event.updated = true;
                        EventBusHolder.getInstance().post(event);
                    }
                }
            }).start();
        }
    }
}
