/*
 * Switches the album list between a two-column grid and a single-column list on each click. It
 * updates the toggle icon, the RecyclerView's layout manager and decoration, the adapter's
 * gridMode, and the saved preference. Every later step reads the fragment's isGridMode field after
 * it has been flipped.
 */
package app.music.actions;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.fragment.AlbumFragment;

public class AlbumLayoutToggleListener implements View.OnClickListener {
    public final AlbumFragment fragment;

    public AlbumLayoutToggleListener(AlbumFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.isGridMode = !fragment.isGridMode;
        // The icon shows the mode the next click switches to, so grid mode shows ic_list.
        fragment.img_listGrid.setImageDrawable(
                fragment.getContext().getDrawable(
                        fragment.isGridMode ? R.drawable.ic_list : R.drawable.ic_grid
                )
        );
        if (fragment.isGridMode) {
            GridLayoutManager grid = new GridLayoutManager(fragment.getActivity(), 2);
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // items of view type 1 span both columns
                    return (fragment.adapter.getItemViewType(position) == 1) ? 2 : 1;
                }
            });
            fragment.rvSongData.setLayoutManager(grid);
            // The decoration is added only when entering grid mode and removed when leaving it.
            // Because clicks alternate, it is never added twice in a row.
            fragment.rvSongData.addItemDecoration(fragment.itemDecoration);
        } else {
            fragment.rvSongData.removeItemDecoration(fragment.itemDecoration);
            fragment.rvSongData.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        }
        fragment.adapter.gridMode = fragment.isGridMode;
        // A full refresh is needed because every item's layout may change with gridMode.
        fragment.adapter.notifyDataSetChanged();

        Context ctx = fragment.getContext();
        boolean gridOn = fragment.isGridMode;
        // commit writes the flag synchronously on the UI thread, under the my_file_manager_music
        // preference file.
        ctx.getSharedPreferences("my_file_manager_music", 0)
                .edit()
                .putBoolean("PREF_MUSIC_ALBUM_ISGRID", gridOn)
                .commit();
    }
}
