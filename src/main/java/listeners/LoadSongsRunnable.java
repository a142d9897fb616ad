/*
 * Loads nothing itself: it only posts the adapter setup to the UI thread, so the adapter reads
 * whatever song data the dialog holds when that runs.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.music.dialogs.DuplicateSongDialog;

/** Lists the duplicate song names in the dialog, on the UI thread. */
public class LoadSongsRunnable implements Runnable {
    public final DuplicateSongDialog dialog;

    public LoadSongsRunnable(DuplicateSongDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.activity.runOnUiThread(() -> {
            dialog.rv_songsList.setLayoutManager(new LinearLayoutManager(dialog.activity));
            dialog.rv_songsList.setAdapter(dialog.new playListAdapter(dialog.activity));
        });
    }
}
