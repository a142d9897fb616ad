/*
 * Switches the playlist screen between a two-column grid and a single list. It updates the toggle
 * icon, the RecyclerView layout manager and the adapter's mode flag, then stores the choice in
 * shared preferences. Each click flips the state once.
 */
package app.music.actions;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.music.ui.fragment.PlayListFragment;

public class PlaylistLayoutToggleListener implements View.OnClickListener
{

    public final PlayListFragment playlistFragment;

    @Override
    public void onClick(View v)
    {
        // The compound XOR flips the flag and yields the new value. Entering grid mode therefore
        // shows the list icon, which offers the switch back.
        if (playlistFragment.isGridMode ^= true)
        {
            playlistFragment.img_listGrid.setImageDrawable(playlistFragment.getContext().getDrawable(R.drawable.ic_list));
        }
        else
        {
            playlistFragment.img_listGrid.setImageDrawable(playlistFragment.getContext().getDrawable(R.drawable.ic_grid));
        }
        if (playlistFragment.isGridMode)
        {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(playlistFragment.getActivity(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                // Items of view type 1 take the whole row.
                @Override
                public int getSpanSize(int position)
                {
                    if (playlistFragment.playlistAdapter.getItemViewType(position) == 1)
                    {
                        // Two of the grid's two spans means the item fills the row; every other
                        // view type takes one column.
                        return 2;
                    }
                    return 1;
                }
            });
            playlistFragment.rvSongData.setLayoutManager(gridLayoutManager);
        }
        else
        {
            playlistFragment.rvSongData.setLayoutManager(new LinearLayoutManager(playlistFragment.getActivity()));
        }
        // The adapter's flag is set before the full rebind, so the rebuilt items see the new mode.
        playlistFragment.playlistAdapter.isGridLayout = playlistFragment.isGridMode;
        playlistFragment.playlistAdapter.notifyDataSetChanged();
        SharedPreferences.Editor editor = playlistFragment.getContext().getSharedPreferences(
                "my_file_manager_music", Context.MODE_PRIVATE).edit();
        // The file and key names must match wherever this preference is read back. commit writes
        // synchronously on the calling thread.
        editor.putBoolean("PREF_MUSIC_PLAYLIST_ISGRID", playlistFragment.isGridMode).commit();
    }

    public PlaylistLayoutToggleListener(PlayListFragment playlistFragment)
    {
        this.playlistFragment = playlistFragment;
    }
}
