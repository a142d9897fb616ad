/*
 * Reacts to history change events on the search screen. When an event reports a removal, it
 * removes the first displayed song with the same id from the search adapter and updates the
 * no-data view.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.MusicSearchAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicSearchFragment;

import events.HistoryChangeEvent;

import java.util.Objects;

public class SearchRemovedListener implements callback.Callback {
    public final MusicSearchFragment fragment;

    public SearchRemovedListener(MusicSearchFragment f) {
        this.fragment = f;
    }

    @Override
    public final void accept(Object event) {
        if (!((HistoryChangeEvent) event).added) {
            MusicSearchAdapter ma = fragment.searchAdapter;
            HistoryChangeEvent evt = (HistoryChangeEvent) event;
            // Only the first match is removed, and the loop then stops, because removing shifts
            // later indices. allSongs is not touched.
            for (int i = 0; i < ma.displayedSongs.size(); i++) {
                if (ma.displayedSongs.get(i) != null &&
                        Objects.equals(ma.displayedSongs.get(i).id, evt.song.id)) {
                    ma.displayedSongs.remove(i);
                    ma.notifyItemRemoved(i);
                    break;
                }
            }
            MusicSearchAdapter.ItemClickListener il = ma.itemClickListener;
            // The click listener is cast to MusicSearchFragment to reach li_noData. The message
            // shows once displayedSongs is empty.
            if (il != null) {
                int status = ma.displayedSongs
                        .size() > 0 ? View.GONE : View.VISIBLE;
                ((MusicSearchFragment) il).li_noData.setVisibility(status);
            }
        }
    }

}
