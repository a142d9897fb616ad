/*
 * Opens the song sort dialog when the sort control is tapped. When a new sort is chosen, the
 * fragment's sort label is updated first and then the songs are sorted again.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MusicSortDialog;
import com.zallalia.gfzipe.music.ui.fragment.SongFragment;

import listeners.SortChangeListener;

public class SongSortClickListener implements View.OnClickListener {

    public final SongFragment songFragment;

    public SongSortClickListener(SongFragment songFragment) {
        this.songFragment = songFragment;
    }

    @Override
    public void onClick(View view) {
        // The 1 passed here is handed to the dialog unchanged, and the listener runs each time the
        // dialog reports a sort change.
        new MusicSortDialog(songFragment.getActivity(), 1, new SortChangeListener() {
            @Override
            public void onSortChanged(int i) {
                songFragment.updateSortLabel();
                songFragment.sortSongs();
            }
        }).show();
    }

}
