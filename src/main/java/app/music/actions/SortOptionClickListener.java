/*
 * Opens the music sort dialog on click, with 0 as its second argument. When a sort is chosen, the
 * listener refreshes the fragment's sort label and then re-sorts its albums.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MusicSortDialog;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

import listeners.SortChangeListener;

public class SortOptionClickListener implements View.OnClickListener {
    public final AlbumFragment fragment;

    public SortOptionClickListener(AlbumFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        new MusicSortDialog(
                fragment.getActivity(),
                0,
                new SortChangeListener() {
                    @Override
                    public void onSortChanged(int sortId) {
                        // The label is updated before sorting, and sortId itself is not read.
                        fragment.updateSortLabel();
                        fragment.sortAlbums();
                    }
                }
        ).show();
    }
}
