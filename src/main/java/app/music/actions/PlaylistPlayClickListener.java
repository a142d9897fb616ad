/*
 * On click, dismisses the dialog and deletes the playlist through PlaylistDeleteTask on a new
 * thread, passing a HistoryChangeEvent built from the playlist's id and name.
 * SelectionState.isProcessing is set to true before the deletion starts and reset after a fixed
 * two-second delay. If the fragment has no adapter, only the dismissal happens.
 */
package app.music.actions;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.PlaylistAdapter;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;
import events.HistoryChangeEvent;
import models.Playlist;
import models.SongItem;
import app.music.tasks.PlaylistDeleteTask;
import musicstate.SelectionState;

import java.util.ArrayList;

public class PlaylistPlayClickListener implements View.OnClickListener {
    public final PlayListFragment playlistFragment;
    public final Dialog dialog;
    public final Playlist playlistData;

    public PlaylistPlayClickListener(PlayListFragment playListFragment, Dialog dialog2, Playlist playlist) {
        this.playlistFragment = playListFragment;
        this.dialog = dialog2;
        this.playlistData = playlist;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ArrayList<SongItem> arrayList = new ArrayList<>();
        arrayList.addAll(this.playlistData.songs);
        PlaylistAdapter playlistAdapter = this.playlistFragment.playlistAdapter;
        if (playlistAdapter != null) {
            SelectionState.isProcessing = true;
            new Thread(new PlaylistDeleteTask(playlistAdapter, new HistoryChangeEvent(true, this.playlistData.id, this.playlistData.name))).start();
            // The reset runs after 2000 ms whether or not the delete thread has finished.
            // Handler() binds to the looper of the thread running onClick.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SelectionState.isProcessing = false;
                }
            }, 2000);
        }
    }
}
