/*
 * Click handler that opens the sort dialog for the playlist screen. After the user picks a new
 * order, it refreshes the sort indicator and then re-sorts the playlists.
 */
package app.music.actions;

import android.view.View;

import listeners.SortChangeListener;

import com.zallalia.gfzipe.music.dialogs.MusicSortDialog;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class SortDialogClickListener implements View.OnClickListener {

    public final PlayListFragment playlistFragment;

    public SortDialogClickListener(PlayListFragment fragment) {
        playlistFragment = fragment;
    }

    @Override
    public void onClick(View view) {

        new MusicSortDialog(playlistFragment.getActivity(), 2, new SortChangeListener() {
            @Override
            public void onSortChanged(int i) {
                // The indicator is updated before sorting, so the visible label changes even if
                // sorting then throws.
                playlistFragment.updateSortIndicator();
                playlistFragment.sortPlaylists();
            }
        }).show();
    }
}
