/*
 * Removes the chosen songs from a playlist once the user confirms. The dialog closes at once, then
 * a background thread deletes one playlist row per song and posts one event carrying the playlist
 * id, name and songs.
 */
package app.music.helpers;

import android.app.Dialog;
import android.view.View;

import com.zallalia.gfzipe.music.database.models.AppDatabase;

import java.util.ArrayList;

import base.BaseActivity;
import events.PlaylistAddEvent;
import models.SongItem;
import utils.EventBusHolder;

/**
 * OK of "remove from playlist": deletes the songs' playlist rows, then tells the playlist screens
 * which rows went.
 */
public class PlaylistDeleteConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ArrayList<SongItem> songs;
    public final BaseActivity activity;
    public final int playId;
    public final String playlistName;

    public PlaylistDeleteConfirmListener(Dialog dialog, ArrayList<SongItem> songs, BaseActivity activity, int playId,
            String playlistName) {
        this.dialog = dialog;
        this.songs = songs;
        this.activity = activity;
        this.playId = playId;
        this.playlistName = playlistName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (SongItem song : songs) {
                    // Each row is found by the song's playlistEntryId, the id that the insert
                    // returned in PlaylistOps.addToPlaylist.
                    AppDatabase.getInstance(activity).getMusicDao().deletePlaylistSong(song.playlistEntryId);
                }
                PlaylistAddEvent event = new PlaylistAddEvent(playId, playlistName, songs);
                // Both updated and removed are set, while addToPlaylist sets only updated; the
                // post happens on this background thread after every deletion.
                event.updated = true;
                event.removed = true;
                EventBusHolder.getInstance().post(event);
            }
        }).start();
    }
}
