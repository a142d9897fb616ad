/*
 * Calls the DAO on whatever thread runs it and stores the result in dialog.playLists before
 * posting, so the adapter created on the UI thread reads the loaded list.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.music.dialogs.ChoosePlayListDialog;

/** Off the UI thread: reads the playlists, then lists them in the chooser. */
public class LoadPlaylistsRunnable implements Runnable {
    public final ChoosePlayListDialog dialog;

    public LoadPlaylistsRunnable(ChoosePlayListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.playLists = dialog.database.getMusicDao().getPlaylists();
        dialog.activity.runOnUiThread(() -> {
            dialog.rv_playList.setLayoutManager(new LinearLayoutManager(dialog.activity));
            dialog.rv_playList.setAdapter(dialog.new playListAdapter(dialog.activity));
        });
    }
}
