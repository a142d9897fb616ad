/*
 * Binds thirteen views of the playlist screen layout to the public fields of the playlist
 * fragment, looking each one up by resource id and casting it to the field's declared type.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

/**
 * All binding happens in the constructor, and the object holds no state of its own afterwards.
 */
public class PlayListFragment_ViewBinding implements Unbinder {
    public PlayListFragment_ViewBinding(PlayListFragment playListFragment, View view) {
        playListFragment.add_playlist_fab = Utils.castView(Utils.findRequiredView(view, R.id.add_playlist_fab, "field 'add_playlist_fab'"), R.id.add_playlist_fab, "field 'add_playlist_fab'", FloatingActionButton.class);
        playListFragment.dataLayout = Utils.castView(Utils.findRequiredView(view, R.id.dataLayout, "field 'dataLayout'"), R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
        playListFragment.img_listGrid = Utils.castView(Utils.findRequiredView(view, R.id.img_listGrid, "field 'img_listGrid'"), R.id.img_listGrid, "field 'img_listGrid'", ImageView.class);
        playListFragment.img_sort_icon = Utils.castView(Utils.findRequiredView(view, R.id.img_sort_icon, "field 'img_sort_icon'"), R.id.img_sort_icon, "field 'img_sort_icon'", ImageView.class);
        playListFragment.li_fav_playlist = Utils.castView(Utils.findRequiredView(view, R.id.li_fav_playlist, "field 'li_fav_playlist'"), R.id.li_fav_playlist, "field 'li_fav_playlist'", LinearLayout.class);
        playListFragment.li_history_playlist = Utils.castView(Utils.findRequiredView(view, R.id.li_history_playlist, "field 'li_history_playlist'"), R.id.li_history_playlist, "field 'li_history_playlist'", LinearLayout.class);
        playListFragment.li_sort = Utils.castView(Utils.findRequiredView(view, R.id.li_sort, "field 'li_sort'"), R.id.li_sort, "field 'li_sort'", LinearLayout.class);
        playListFragment.li_top = Utils.castView(Utils.findRequiredView(view, R.id.li_top, "field 'li_top'"), R.id.li_top, "field 'li_top'", LinearLayout.class);
        playListFragment.noDtaLayout = Utils.castView(Utils.findRequiredView(view, R.id.noDtaLayout, "field 'noDtaLayout'"), R.id.noDtaLayout, "field 'noDtaLayout'", LinearLayout.class);
        playListFragment.progress_bar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        // The recycler view bound here gets its layout manager, spacing decoration and adapter
        // later in the fragment's onCreateView.
        playListFragment.rvSongData = Utils.castView(Utils.findRequiredView(view, R.id.rvSongData, "field 'rvSongData'"), R.id.rvSongData, "field 'rvSongData'", RecyclerView.class);
        playListFragment.txt_songsCount = Utils.castView(Utils.findRequiredView(view, R.id.txt_songsCount, "field 'txt_songsCount'"), R.id.txt_songsCount, "field 'txt_songsCount'", TextView.class);
        playListFragment.txt_sortType = Utils.castView(Utils.findRequiredView(view, R.id.txt_sortType, "field 'txt_sortType'"), R.id.txt_sortType, "field 'txt_sortType'", TextView.class);
    }

    /**
     * Leaves all thirteen fields pointing at their views, so they stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
