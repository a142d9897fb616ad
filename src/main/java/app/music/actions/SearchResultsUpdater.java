/*
 * Publishes the fragment's loaded songs to the search screen. It hides the progress bar, shows the
 * list, and shows the no-data message when no songs were found. It touches views, so it must run
 * on the UI thread.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.MusicSearchAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import models.SongItem;

import java.util.ArrayList;

public class SearchResultsUpdater implements Runnable {
    public final MusicSearchFragment fragment;

    public SearchResultsUpdater(MusicSearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.progress_bar.setVisibility(View.GONE);
        fragment.rv_modules_list.setVisibility(View.VISIBLE);
        if (fragment.songs.size() > 0) {
            fragment.li_noData.setVisibility(View.GONE);
        } else {
            fragment.li_noData.setVisibility(View.VISIBLE);
        }

        MusicSearchAdapter ma = fragment.searchAdapter;
        ArrayList<SongItem> songs = fragment.songs;
        // displayedSongs and allSongs are both refilled with the same songs, so the shown list
        // starts unfiltered.
        ma.displayedSongs.clear();
        ma.displayedSongs.addAll(songs);
        ma.allSongs.clear();
        ma.allSongs.addAll(songs);
        ma.notifyDataSetChanged();
    }
}
