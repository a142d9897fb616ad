/*
 * Acts on the choice made in ChoosePlayListDialog for a list of songs. Type 1 opens
 * CreatePlayListDialog with a copy of the songs. Type 2 adds the songs to favorites and type 3
 * adds them to the chosen playlist; each runs on a new thread that first asks the DAO which songs
 * are already present. If any song is present, nothing is inserted and a DuplicateSongDialog is
 * shown on the UI thread. Otherwise every song is inserted, and selection and playlist refresh
 * events follow after 500 ms.
 */
package music.listeners;

import android.os.Handler;
import android.os.Looper;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;
import java.util.List;

import callbacks.ActionCallback;
import app.music.entities.FavoriteEntry;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import musicstate.SelectionState;
import models.SongItem;

public class PlaylistChoiceListener implements ChoosePlayListDialog.PlayListSelectListener {
    public final MusicHomeActivity activity;
    /**
     * This is a raw List that later code casts to List<SongItem>, so every element must be a
     * SongItem or the loops throw ClassCastException.
     */
    public final List songs;

    public PlaylistChoiceListener(MusicHomeActivity activity, List songs) {
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public void onPlayListSelected(int type, PlaylistEntry playlist) {
        // A type other than 1, 2 or 3 does nothing.
        if (type == 1) {
            ArrayList<SongItem> mSongs = new ArrayList<>();
            mSongs.addAll(songs);
            new CreatePlayListDialog(activity, mSongs, new ActionCallback() {
                @Override
                public void onComplete() {
                    // Refresh events are sent only if SelectionState.shouldRefresh is set at the
                    // moment the create dialog completes.
                    if (SelectionState.shouldRefresh) {
                        // A no-argument Handler uses the calling thread's looper, which delays the
                        // refresh by 500 ms on that thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
                                utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
                            }
                        }, 500);
                    }
                }
            }).show();
        } else if (type == 2) {

            // Database queries run on this worker thread, and dialogs and refreshes come back
            // through runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // This collects song titles rather than SongItems, because DuplicateSongDialog
                    // is given these names.
                    ArrayList dup = new ArrayList<>();
                    for (SongItem item : (List<SongItem>) songs) {
                        List<FavoriteEntry> entries = AppDatabase.getInstance(activity).getMusicDao().findFavorites(item.id, item.path);
                        // A song counts as a duplicate when findFavorites returns at least one row
                        // for its id and path; a null result counts as none.
                        if (entries != null && entries.size() > 0) {
                            dup.add(item.title);
                        }
                    }
                    // The outcome is all or nothing: with one duplicate among five songs, none of
                    // the five is inserted here, and FavoriteDuplicateListener receives the full
                    // song list and the titles.
                    if (dup.size() > 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new DuplicateSongDialog(activity, dup, new FavoriteDuplicateListener(activity, songs, dup)).show();
                            }
                        });
                    } else {
                        for (SongItem item : (List<SongItem>) songs) {
                            // Every favorite row carries the fixed label "Fav" along with the
                            // song's path, album id and id.
                            FavoriteEntry entry = new FavoriteEntry("Fav", item.path, item.albumId, item.id);
                            AppDatabase.getInstance(activity).getMusicDao().insertFavorite(entry);
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler is built inside runOnUiThread because the worker
                                // thread never prepares a Looper, and new Handler() there would
                                // throw.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
                                        utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
                                    }
                                }, 500);

                            }
                        });
                    }
                }
            });
            thread.start();

        } else if (type == 3) {
            // Type 3 hands off to AddToPlaylistTask, which captures the chosen playlist for the
            // worker thread.
            Thread thread = new Thread(new AddToPlaylistTask(playlist));
            thread.start();
        }
    }

    /**
     * The worker for type 3 makes the same duplicate check and does the same all-or-nothing insert
     * as the favorites path, but against a single playlist, and it also posts a PlaylistAddEvent.
     */
    public class AddToPlaylistTask implements Runnable {
        public final PlaylistEntry playlist;

        public AddToPlaylistTask(PlaylistEntry playlist) {
            this.playlist = playlist;
        }

        @Override
        public void run() {
            ArrayList dup = new ArrayList<>();
            for (SongItem item : (List<SongItem>) songs) {
                // Duplicates are matched by playlist id together with the song's id and path.
                List<PlaylistSongEntry> entries = AppDatabase.getInstance(activity).getMusicDao().findPlaylistSongs(playlist.id, item.id, item.path);
                if (entries != null && entries.size() > 0) {
                    dup.add(item.title);
                }
            }
            if (dup.size() > 0) {
                activity.runOnUiThread(new ShowDuplicateDialogTask(dup));
            } else {
                for (SongItem item : (List<SongItem>) songs) {
                    // Each row stores both the playlist id and its name next to the song's path,
                    // album id and id.
                    PlaylistSongEntry entry = new PlaylistSongEntry(playlist.id, playlist.playlistName, item.path, item.albumId, item.id);
                    AppDatabase.getInstance(activity).getMusicDao().insertPlaylistSong(entry);
                }
                ArrayList<SongItem> mSongs = new ArrayList<>();
                mSongs.addAll(songs);
                // The event gets its own copy of the songs, separate from the listener's list.
                PlaylistAddEvent event = new PlaylistAddEvent(playlist.id, playlist.playlistName, mSongs);
                event.updated = true;
                // This is posted from the worker thread right after the inserts, ahead of the
                // delayed refresh events.
                utils.EventBusHolder.getInstance().post(event);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Inside runOnUiThread, Looper.myLooper() is the main looper, so the
                        // delayed refresh runs on the UI thread.
                        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
                                utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
                            }
                        }, 500);
                    }
                });
            }
        }

        /**
         * It is nested in the task so it can reach both songs and playlist when it builds the
         * PlaylistDuplicateListener.
         */
        public class ShowDuplicateDialogTask implements Runnable {
            public final ArrayList dup;

            public ShowDuplicateDialogTask(ArrayList dup) {
                this.dup = dup;
            }

            @Override
            public void run() {
                new DuplicateSongDialog(activity, dup, new PlaylistDuplicateListener(activity, songs, dup, playlist)).show();
            }
        }
    }
}
