/*
 * Checks the trimmed name on the UI thread, then does all database work on a new thread: in edit
 * mode a rename, otherwise a duplicate-name check followed by inserting the playlist and one song
 * row per dialog song. A PlaylistAddEvent goes out on the EventBusHolder bus from that thread, and
 * the callback and dismiss are posted back to the UI thread.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.dialogs.CreatePlayListDialog;

import java.util.ArrayList;

import app.music.entities.PlaylistEntry;
import app.music.entities.PlaylistSongEntry;
import dao.PlaylistDao;
import events.PlaylistAddEvent;
import models.SongItem;
import utils.EventBusHolder;

/**
 * OK of the playlist dialog. Renames the playlist in edit mode; otherwise creates a playlist of
 * that name, unless one exists, holding the dialog's songs. Then calls back and closes.
 */
public class CreateSubmitClickListener implements View.OnClickListener {
    public final CreatePlayListDialog dialog;

    public CreateSubmitClickListener(CreatePlayListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.et_playlistName.getText().toString().trim();
        // A name of only spaces trims to empty and is refused before any thread starts.
        if (name.isEmpty()) {
            Toast.makeText(dialog.activity, R.string.enter_playlist_name, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            PlaylistDao dao = dialog.database.getMusicDao();
            PlaylistAddEvent event;
            // Edit mode skips the duplicate check; its event carries an empty song list with
            // updated set.
            if (dialog.isEditMode) {
                dao.renamePlaylist(dialog.playList.id, name);
                event = new PlaylistAddEvent(dialog.playList.id, name, new ArrayList<SongItem>());
                event.updated = true;
            } else if (!dao.findPlaylists(name).isEmpty()) {
                dialog.activity.runOnUiThread(() -> Toast.makeText(dialog.activity, R.string.playlist_exists,
                        Toast.LENGTH_SHORT).show());
                // A duplicate returns early: no event, no callback, and the dialog stays open.
                return;
            } else {
                // The new row id is narrowed to int and stored in each song row.
                int id = (int) dao.insertPlaylist(new PlaylistEntry(name));
                for (SongItem song : dialog.existingPlayLists) {
                    dao.insertPlaylistSong(new PlaylistSongEntry(id, name, song.path, song.albumId, song.id));
                }
                event = new PlaylistAddEvent(id, name, dialog.existingPlayLists);
            }
            EventBusHolder.getInstance().post(event);
            dialog.activity.runOnUiThread(() -> {
                if (dialog.callback != null) {
                    dialog.callback.onComplete();
                }
                dialog.dismiss();
            });
        }).start();
    }
}
