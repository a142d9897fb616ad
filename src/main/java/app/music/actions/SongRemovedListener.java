/*
 * Removes a song from the song list when a history change event reports a removal, then shows the
 * no-data view if the list is now empty.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.SongsAdapter;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import callback.Callback;
import events.HistoryChangeEvent;
import models.SongItem;

public class SongRemovedListener implements Callback<HistoryChangeEvent> {

    private final SongFragment fragment;

    public SongRemovedListener(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(HistoryChangeEvent event) {
        if (!event.added) {
            SongsAdapter adapter = fragment.songsAdapter;
            for (int i = 0; i < adapter.songs.size(); i++) {
                SongItem item = adapter.songs.get(i);
                // Ids are matched with Objects.equals, so null ids compare without throwing; break
                // stops at the first match, so a repeated id loses only its first row.
                if (item != null && java.util.Objects.equals(item.id, event.song.id)) {
                    adapter.songs.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
            // The adapter's click listener is cast to SongFragment, so it must be one; with no
            // listener the empty view is left as it was.
            SongsAdapter.ClickListener clickListener = adapter.clickListener;
            if (clickListener != null) {
                SongFragment songFrag = (SongFragment) clickListener;
                int size = adapter.songs.size();
                songFrag.li_noData.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
