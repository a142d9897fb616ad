/*
 * On click, sets the history adapter's allSelected flag to true and then calls toggleSelectAll.
 * Whatever was selected before, the toggle always starts from the all-selected state.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.ui.adapter.MusicHistoryAdapter;
import com.zallalia.gfzipe.music.ui.fragment.MusicHistoryFragment;

public class HistoryRefreshClickListener implements View.OnClickListener {
    public final MusicHistoryFragment fragment;

    public HistoryRefreshClickListener(MusicHistoryFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        MusicHistoryAdapter adp = fragment.adapter;
        adp.allSelected = true;
        adp.toggleSelectAll();
    }
}
