/*
 * Each answer from the dialog starts a worker thread. The thread walks songs as SongItem values,
 * inserts a playlist-song row for each one kept and collects those, then posts three events on the
 * shared bus. dupNames is matched against song titles.
 */
package music.listeners;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import events.PlaylistAddEvent;
import models.SongItem;

/**
 * The answer to the duplicate dialog for the selected songs going into a playlist: 0 adds only the
 * songs not there yet, 1 adds them all. Then the playlist screens hear of the added songs and the
 * selection closes.
 */
public class PlaylistDuplicateListener implements DuplicateSongDialog.SongActionListener {
    public final MusicHomeActivity activity;
    public final List songs;
    public final ArrayList dupNames;
    public final PlaylistEntry playlist;

    public PlaylistDuplicateListener(MusicHomeActivity activity, List songs, ArrayList dupNames, PlaylistEntry playlist) {
        this.activity = activity;
        this.songs = songs;
        this.dupNames = dupNames;
        this.playlist = playlist;
    }

    @Override
    public void onSongAction(int result) {
        // The database inserts run off the main thread, and the events are posted from this worker
        // thread too.
        new Thread(() -> {
            ArrayList<SongItem> added = new ArrayList<>();
            for (SongItem item : (List<SongItem>) songs) {
                // For example, with songs A and B and B's title in dupNames, result 0 inserts and
                // reports only A, while result 1 inserts both.
                if (result == 0 && dupNames.contains(item.title)) {
                    continue;
                }
                AppDatabase.getInstance(activity).getMusicDao().insertPlaylistSong(
                        new PlaylistSongEntry(playlist.id, playlist.playlistName, item.path, item.albumId, item.id));
                added.add(item);
            }
            // The event carries only the songs that were inserted. The list is empty when every
            // song was skipped as a duplicate.
            PlaylistAddEvent event = new PlaylistAddEvent(playlist.id, playlist.playlistName, added);
            event.updated = true;
            utils.EventBusHolder.getInstance().post(event);
            utils.EventBusHolder.getInstance().post(new events.SelectionEvent(true));
            utils.EventBusHolder.getInstance().post(new events.PlaylistEvent(true));
        }).start();
    }
}
