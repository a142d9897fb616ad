/*
 * Binds AlbumFragment's eight view fields from an inflated layout; ButterKnife.bind finds this
 * class by its _ViewBinding suffix. Each field is looked up by id in the given root and cast to
 * its declared type. The quoted field name only labels the error ButterKnife raises when a view is
 * missing or has another type.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class AlbumFragment_ViewBinding implements Unbinder {
    /**
     * The root must come from a layout that holds all eight ids, or construction fails at the
     * first missing one.
     */
    public AlbumFragment_ViewBinding(AlbumFragment albumFragment, View view) {
        albumFragment.img_listGrid = Utils.castView(Utils.findRequiredView(view, R.id.img_listGrid, "field 'img_listGrid'"), R.id.img_listGrid, "field 'img_listGrid'", ImageView.class);
        albumFragment.img_sort_icon = Utils.castView(Utils.findRequiredView(view, R.id.img_sort_icon, "field 'img_sort_icon'"), R.id.img_sort_icon, "field 'img_sort_icon'", ImageView.class);
        albumFragment.li_noData = Utils.castView(Utils.findRequiredView(view, R.id.li_noData, "field 'li_noData'"), R.id.li_noData, "field 'li_noData'", LinearLayout.class);
        albumFragment.li_sort = Utils.castView(Utils.findRequiredView(view, R.id.li_sort, "field 'li_sort'"), R.id.li_sort, "field 'li_sort'", LinearLayout.class);
        albumFragment.progress_bar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        albumFragment.rvSongData = Utils.castView(Utils.findRequiredView(view, R.id.rvSongData, "field 'rvSongData'"), R.id.rvSongData, "field 'rvSongData'", RecyclerView.class);
        albumFragment.txt_songsCount = Utils.castView(Utils.findRequiredView(view, R.id.txt_songsCount, "field 'txt_songsCount'"), R.id.txt_songsCount, "field 'txt_songsCount'", TextView.class);
        albumFragment.txt_sortType = Utils.castView(Utils.findRequiredView(view, R.id.txt_sortType, "field 'txt_sortType'"), R.id.txt_sortType, "field 'txt_sortType'", TextView.class);
    }

    /**
     * Does nothing, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
