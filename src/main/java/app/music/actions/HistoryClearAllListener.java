/*
 * Click handler that forwards every click to the history adapter's toggleSelectAll. The adapter is
 * read at click time without a null check, so it must already be set.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

/**
 * Listener that toggles selection of all history entries.
 */
public class HistoryClearAllListener implements View.OnClickListener {
    public final MusicHistoryFragment historyFragment;

    public HistoryClearAllListener(MusicHistoryFragment fragment) {
        this.historyFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        historyFragment.adapter.toggleSelectAll();
    }
}
