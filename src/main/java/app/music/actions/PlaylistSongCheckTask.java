/*
 * Background step for adding several songs to a chosen playlist. It checks each song against that
 * playlist by id and path. If any are present, it posts a DuplicateSongDialogShower to the UI
 * thread with their names and writes nothing. Otherwise it inserts every song and posts one
 * PlaylistAddEvent listing them all.
 */
package app.music.actions;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import events.PlaylistAddEvent;
import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import models.SongItem;
import utils.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongCheckTask implements Runnable {
    public final PlaylistAddSongsListener playlistAddSongsListener;

    public final PlaylistEntry entry;

    public PlaylistSongCheckTask(PlaylistAddSongsListener playlistAddSongsListener, PlaylistEntry entry) {
        this.playlistAddSongsListener = playlistAddSongsListener;
        this.entry = entry;
    }

    @Override
    public void run() {
        List<PlaylistSongEntry> checkFav;
        ArrayList<String> strings = new ArrayList();
        for (SongItem i : (List<SongItem>) playlistAddSongsListener.songs) {
            // One query per song is made, so the work grows with the number of songs; this is why
            // the task runs off the UI thread.
            checkFav = AppDatabase.getInstance(playlistAddSongsListener.playlistFragment.getActivity()).getMusicDao().findPlaylistSongs(this.entry.id, i.id, i.path);
            if (checkFav != null && checkFav.size() > 0) {
                strings.add(i.displayName);
            }
        }
        if (strings.size() > 0) {
            // The dialog needs the UI thread, so it is posted there instead of being shown from
            // this worker.
            playlistAddSongsListener.playlistFragment.getActivity().runOnUiThread(new DuplicateSongDialogShower(this,strings));
        } else {
            for (SongItem i : (List<SongItem>) playlistAddSongsListener.songs) {
                AppDatabase.getInstance(playlistAddSongsListener.playlistFragment.getContext()).getMusicDao().insertPlaylistSong(new PlaylistSongEntry(this.entry.id, this.entry.playlistName, i.path, i.albumId, i.id));
                    }
            // The event gets a new list holding every song, copied from the listener's list. For
            // example, two new songs mean two inserts and one event naming both.
            ArrayList<SongItem> i = new ArrayList();
            i.addAll(playlistAddSongsListener.songs);
            EventBusHolder eventBus = EventBusHolder.getInstance();
            PlaylistAddEvent event = new PlaylistAddEvent(entry.id, entry.playlistName, i);
            event.updated = true;
            eventBus.post(event);
        }
    }
}
