/*
 * Deletes the selected history entries once the confirm view is clicked. The dialog closes first,
 * and a worker thread then collects the selected songs and deletes each from the database. For
 * each deletion it posts a task to the UI thread that drops the matching row from the adapter and
 * resets the selection count.
 */
package app.music.actions;

import android.app.Dialog;
import android.view.View;

import models.SongItem;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.adapter.MusicHistoryAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Listener for confirming and deleting the selected history entries.
 */
public class HistoryClearListener implements View.OnClickListener {
    public final MusicHistoryFragment historyFragment;
    public final Dialog dialog;

    public HistoryClearListener(MusicHistoryFragment fragment, Dialog dialog) {
        this.historyFragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before anything else, so it is gone even when the adapter is null and
        // nothing is deleted.
        dialog.dismiss();

        if (historyFragment.adapter != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    MusicHistoryAdapter adapter = historyFragment.adapter;
                    // The adapter is read again on the worker thread, and this throws if it has
                    // become null since the check above.
                    Objects.requireNonNull(adapter);

                    // Get selected songs
                    ArrayList<SongItem> selectedSongs = new ArrayList<>();
                    // Selected songs are copied into a separate list first, so the loop below
                    // walks that copy rather than the adapter list the posted UI tasks shrink.
                    for (SongItem song : adapter.items) {
                        if (song.selected) {
                            selectedSongs.add(song);
                        }
                    }

                    // Delete each selected song
                    for (SongItem song : selectedSongs) {
                        // Remove from database
                        AppDatabase.getInstance(historyFragment.getActivity())
                                .getMusicDao().deleteHistory(song.historyId);

                        // Update UI
                        historyFragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MusicHistoryAdapter instance = historyFragment.adapter;
                                int songId = song.historyId;

                                // Remove from list
                                for (int i = 0; i < instance.items.size(); i++) {
                                    // Removes only the first row whose historyId matches and
                                    // notifies that position. For example, with historyIds 5, 7
                                    // and 9, and 5 and 9 selected, the first task removes index 0
                                    // and leaves 7, 9, and the second finds 9 at index 1.
                                    if (instance.items.get(i) != null &&
                                            instance.items.get(i).historyId == songId) {
                                        instance.items.remove(i);
                                        instance.notifyItemRemoved(i);
                                        break;
                                    }
                                }


                                // Update selection
                                instance.selectedCount = 0;
                                // The selection is reset to zero after every removal. The listener
                                // must be a MusicHistoryFragment, or the cast throws.
                                MusicHistoryAdapter.SelectionListener selListener =
                                        instance.selectionListener;
                                if (selListener != null) {
                                    int totalItems = instance.items.size();
                                    ((MusicHistoryFragment) selListener).updateSelection(0, totalItems);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
