/*
 * Opens the sort dialog when clicked; once a new sort is chosen, the fragment updates its sort
 * label and then re-sorts its artists.
 */
package app.music.actions;

import android.view.View;

import com.zallalia.gfzipe.music.dialogs.MusicSortDialog;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

import listeners.SortChangeListener;

public class ArtistSortClickListener implements View.OnClickListener {

    private final ArtistFragment fragment;

    public ArtistSortClickListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //Show Sorting Dialog
        MusicSortDialog sortDialog = new MusicSortDialog(fragment.getActivity(),
                2, new SortChangeListener() {

            @Override
            public void onSortChanged(int id) {
                //Update Sort Label
                fragment.updateSortLabel();
                fragment.sortArtists();
            }
        });
        sortDialog.show();
    }
}
