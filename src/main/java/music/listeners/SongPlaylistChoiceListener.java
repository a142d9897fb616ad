/*
 * Routes the chooser's answer for one song. Type 1 opens the create dialog with a one-song list.
 * Types 2 and 3 hand the song to PlaylistOps on a new thread. Any other type does nothing.
 */
package music.listeners;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;
import com.zallalia.gfzipe.music.ui.activity.MusicHomeActivity;

import java.util.ArrayList;

import app.music.entities.PlaylistEntry;
import app.music.helpers.PlaylistOps;
import models.SongItem;

/**
 * The chooser result for the song playing: 1 creates a playlist with it, 2 adds it to the
 * favourites, 3 adds it to the chosen playlist.
 */
public class SongPlaylistChoiceListener implements ChoosePlayListDialog.PlayListSelectListener {
    public final MusicHomeActivity activity;
    public final SongItem song;

    public SongPlaylistChoiceListener(MusicHomeActivity activity, SongItem song) {
        this.activity = activity;
        this.song = song;
    }

    @Override
    public void onPlayListSelected(int type, PlaylistEntry playlist) {
        // playlist is read only for type 3, and its value is unused for the other types.
        if (type == 1) {
            ArrayList<SongItem> songs = new ArrayList<>();
            songs.add(song);
            new CreatePlayListDialog(activity, songs, null).show();
        } else if (type == 2) {
            // The work goes to a fresh thread, so this callback returns at once.
            new Thread(() -> PlaylistOps.addToFavourites(song, activity)).start();
        } else if (type == 3) {
            new Thread(() -> PlaylistOps.addToPlaylist(playlist, song, activity)).start();
        }
    }
}
