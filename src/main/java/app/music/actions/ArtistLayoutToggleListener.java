/*
 * Switches the artist list between grid and list layout on each click, keeping the fragment flag,
 * the toggle icon, the layout manager, the adapter's grid flag and a saved preference in step.
 */
package app.music.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.fragment.ArtistFragment;

public class ArtistLayoutToggleListener implements View.OnClickListener {
    private final ArtistFragment fragment;

    public ArtistLayoutToggleListener(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isGridMode = !fragment.isGridMode;
        // The icon shows the mode a further click would switch to: the list icon while in grid
        // mode, the grid icon otherwise.
        if (fragment.isGridMode) {
            fragment.img_listGrid.setImageDrawable(fragment.getContext().getDrawable(R.drawable.ic_list));
        } else {
            fragment.img_listGrid.setImageDrawable(fragment.getContext().getDrawable(R.drawable.ic_grid));
        }
        if (fragment.isGridMode) {
            //Load Grid Layout Manager
            GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 2);
            // In the two-column grid, items of view type 1 take both columns so they span the full
            // width; all others take one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public 
                int getSpanSize(int position) {
                    return fragment.adapter.getItemViewType(position) == 1 ? 2 : 1;
                }
            });
            fragment.rvSongData.setLayoutManager(gridLayoutManager);
        } else {
            fragment.rvSongData.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        }
        // The adapter holds its own grid flag, so it is updated and every row rebound after the
        // layout manager changes.
        fragment.adapter.gridMode = fragment.isGridMode;
        fragment.adapter.notifyDataSetChanged();

        SharedPreferences pref1 = fragment.
                getContext().getSharedPreferences("my_file_manager_music", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref1.edit();
        editor.putBoolean("PREF_MUSIC_ARTIST_ISGRID", fragment.isGridMode);
        // commit writes synchronously; the flag is saved under PREF_MUSIC_ARTIST_ISGRID in the
        // my_file_manager_music preferences file.
        editor.commit();
    }
}
