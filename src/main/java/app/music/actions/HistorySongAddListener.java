/*
 * Handles the playlist-choice result for one song from the history screen. Option 1 opens the
 * create-playlist dialog holding just that song. Option 2 adds the song to favourites on a new
 * thread, and option 3 adds it to the chosen playlist on a new thread and then posts a
 * PlaylistAddEvent. In options 2 and 3, a match on the song's id and path shows a toast and writes
 * nothing. Any other option does nothing.
 */
package app.music.actions;

import android.app.Activity;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;
import dao.PlaylistDao;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;
import utils.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class HistorySongAddListener implements ChoosePlayListDialog.PlayListSelectListener {
    public final MusicHistoryFragment historyFragment;
    public final SongItem song;

    public HistorySongAddListener(MusicHistoryFragment musicHistoryFragment, SongItem songData) {
        this.historyFragment = musicHistoryFragment;
        this.song = songData;
    }

    @Override
    public void onPlayListSelected(int option, final PlaylistEntry entry) {
        Thread thread;
        // The activity and the message are captured as finals before any thread starts, so the
        // background code never goes back through the fragment.
        final Activity activity = this.historyFragment.getActivity();
        final String alreadyAdded = this.historyFragment.getString(R.string.song_already_added);
        if (option == 1) {
            ArrayList<SongItem> tempArray = new ArrayList<>();
            tempArray.add(this.song);
            new CreatePlayListDialog(this.historyFragment.getActivity(), tempArray, null).show();
        } else if (option == 2) {
        thread = new Thread(new Runnable() {
           @Override
            public void run() {
                List<FavoriteEntry> checkFav;
                PlaylistDao playlistDao = AppDatabase.getInstance(activity).getMusicDao();
                 checkFav = playlistDao.findFavorites(HistorySongAddListener.this.song.id, HistorySongAddListener.this.song.path);
                // A non-empty result means a favourite with this id and path already exists.
                if (checkFav != null && checkFav.size() > 0) {
                    // A Toast has to be shown from the UI thread, so the duplicate message is
                    // posted there from the worker.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, alreadyAdded, Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    playlistDao = AppDatabase.getInstance(activity).getMusicDao();
                    SongItem item = HistorySongAddListener.this.song;
                    // Stored under the fixed label "Fav", with path, album id and song id. Unlike
                    // option 3, no event is posted after this insert.
                    playlistDao.insertFavorite(new FavoriteEntry("Fav", item.path, item.albumId, item.id));
                }
            }
        });
           thread.start();
        } else if (option == 3) {
       thread = new Thread(new Runnable() {
          @Override
            public void run() {
                PlaylistDao playlistDao = AppDatabase.getInstance(activity).getMusicDao();
                // The entry parameter is read only in this branch; options 1 and 2 ignore it.
                int i = entry.id;
                SongItem songData = HistorySongAddListener.this.song;
                List<PlaylistSongEntry> checkFav = playlistDao.findPlaylistSongs(i, songData.id, songData.path);
                if (checkFav != null && checkFav.size() > 0) {
                    activity.runOnUiThread(new Runnable() {
                       @Override
                        public void run() {
                            Toast.makeText(activity, alreadyAdded, Toast.LENGTH_LONG).show();
                        }
                    });
                    // Returning here skips both the insert and the event, so a duplicate leaves
                    // the playlist and its listeners untouched.
                    return;
                }
                    playlistDao = AppDatabase.getInstance(activity).getMusicDao();
                    PlaylistEntry playlistEntry = entry;
                    SongItem item = HistorySongAddListener.this.song;

                        playlistDao.insertPlaylistSong(new PlaylistSongEntry(playlistEntry.id, playlistEntry.playlistName, item.path, item.albumId, item.id));
                    ArrayList<SongItem> i2 = new ArrayList<>();
                    i2.add(HistorySongAddListener.this.song);
                    // The event lists only this one song and is posted from the worker thread
                    // right after the insert.
                    PlaylistAddEvent event = new PlaylistAddEvent(entry.id, entry.playlistName, i2);
                    event.updated = true;
                    EventBusHolder.getInstance().post(event);




            }
        });
        thread.start();
    }
    }
}
