/*
 * Loads the stored play history and shows it. run reads every history record from the database on
 * the calling thread and keeps only records whose file still exists on disk. It turns each kept
 * record into a SongItem appended to the fragment's songs list, then posts a UI-thread task that
 * swaps the progress bar for the list and copies that songs list into the adapter.
 */
package app.music.actions;

import android.net.Uri;
import android.view.View;

import app.music.entities.HistoryRecord;
import models.SongItem;

import com.zallalia.gfzipe.music.database.models.AppDatabase;
import com.zallalia.gfzipe.music.ui.adapter.MusicHistoryAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Task for loading history records asynchronously.
 */
public class HistoryLoader implements Runnable {
    public final MusicHistoryFragment historyFragment;

    public HistoryLoader(MusicHistoryFragment fragment) {
        this.historyFragment = fragment;
    }

    @Override
    public void run() {
        // The database query runs on the thread that calls run, so the loader has to be started
        // off the UI thread.
        List<HistoryRecord> historyRecords = AppDatabase.getInstance(historyFragment.getActivity())
                .getMusicDao().getHistory();

        // Process history records
        if (historyRecords != null && historyRecords.size() > 0) {
            for (HistoryRecord record : historyRecords) {
                File songFile = new File(record.path);
                // Records whose file is gone are skipped without being deleted, so they come back
                // on the next load.
                if (songFile.exists()) {
                    SongItem song = new SongItem(record.displayName, record.album, record.artist,
                            record.path, songFile, record.title,
                            record.duration, record.albumId, record.size,
                            record.dateModified, record.songId, Uri.parse(record.uri));
                    // Stores the history row id on the song, because deleting from history goes by
                    // this id rather than the song id.
                    song.historyId = record.id;
                    // Appends without clearing first, so anything already in the fragment's songs
                    // list stays ahead of these entries.
                    historyFragment.songs.add(song);
                }
            }
        }

        // Update UI on main thread
        historyFragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                historyFragment.progress_bar.setVisibility(View.GONE);
                historyFragment.rv_modules_list.setVisibility(View.VISIBLE);

                // A null or empty result leaves the songs list unchanged, so the no-data view
                // shows only when that list is empty.
                if (historyFragment.songs.size() > 0) {
                    historyFragment.li_noData.setVisibility(View.GONE);
                } else {
                    historyFragment.li_noData.setVisibility(View.VISIBLE);
                }

                // Update adapter with new data
                MusicHistoryAdapter adapter = historyFragment.adapter;
                ArrayList<SongItem> newData = historyFragment.songs;

                // Clear then addAll replaces the adapter's contents instead of extending them, and
                // notifyDataSetChanged then redraws every row.
                adapter.items.clear();
                adapter.items.addAll(newData);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
