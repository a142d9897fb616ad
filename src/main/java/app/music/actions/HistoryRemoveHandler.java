/*
 * Reacts to history change events by dropping the affected song from the history adapter and
 * showing the empty view once no rows remain.
 */
package app.music.actions;

import android.view.View;

import events.HistoryChangeEvent;

import com.zallalia.gfzipe.music.ui.adapter.MusicHistoryAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

/**
 * Handler for history item removal events.
 */
public class HistoryRemoveHandler implements callback.Callback {
    public final MusicHistoryFragment historyFragment;

    public HistoryRemoveHandler(MusicHistoryFragment fragment) {
        this.historyFragment = fragment;
    }

    @Override
    public final void accept(Object event) {
        MusicHistoryFragment fragment = historyFragment;
        HistoryChangeEvent ev = (HistoryChangeEvent) event;

        // Events flagged as a playlist deletion are ignored here.
        if (!ev.playlistDeleted) {
            // Remove song from adapter list
            MusicHistoryAdapter adapter = fragment.adapter;
            for (int i = 0; i < adapter.items.size(); i++) {
                // Objects.equals compares ids so that a null id matches only another null. Only
                // the first matching row is removed.
                if (adapter.items.get(i) != null && java.util.Objects.equals(adapter.items.get(i).id, ev.song.id)) {
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
            // Show the empty view when no entries remain
            if (adapter.selectionListener != null) {
                // The empty view is updated through the selection listener, cast to a
                // MusicHistoryFragment, and only when that listener is set.
                int count = adapter.items.size();
                ((MusicHistoryFragment) adapter.selectionListener)
                        .li_noData.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
