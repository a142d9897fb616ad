/*
 * Fills ArtistFragment's eight view fields from an inflated layout; ButterKnife.bind locates this
 * class by its _ViewBinding suffix. Each id is looked up in the given root and cast to the field's
 * type. The quoted field name only labels the error raised when a view is missing or has another
 * type.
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

public class ArtistFragment_ViewBinding implements Unbinder {
    /**
     * The root must come from a layout holding all eight ids, and the first missing one stops
     * construction.
     */
    public ArtistFragment_ViewBinding(ArtistFragment artistFragment, View view) {
        artistFragment.img_listGrid = Utils.castView(Utils.findRequiredView(view, R.id.img_listGrid, "field 'img_listGrid'"), R.id.img_listGrid, "field 'img_listGrid'", ImageView.class);
        artistFragment.img_sort_icon = Utils.castView(Utils.findRequiredView(view, R.id.img_sort_icon, "field 'img_sort_icon'"), R.id.img_sort_icon, "field 'img_sort_icon'", ImageView.class);
        artistFragment.li_noData = Utils.castView(Utils.findRequiredView(view, R.id.li_noData, "field 'li_noData'"), R.id.li_noData, "field 'li_noData'", LinearLayout.class);
        artistFragment.li_sort = Utils.castView(Utils.findRequiredView(view, R.id.li_sort, "field 'li_sort'"), R.id.li_sort, "field 'li_sort'", LinearLayout.class);
        artistFragment.progress_bar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        artistFragment.rvSongData = Utils.castView(Utils.findRequiredView(view, R.id.rvSongData, "field 'rvSongData'"), R.id.rvSongData, "field 'rvSongData'", RecyclerView.class);
        artistFragment.txt_songsCount = Utils.castView(Utils.findRequiredView(view, R.id.txt_songsCount, "field 'txt_songsCount'"), R.id.txt_songsCount, "field 'txt_songsCount'", TextView.class);
        artistFragment.txt_sortType = Utils.castView(Utils.findRequiredView(view, R.id.txt_sortType, "field 'txt_sortType'"), R.id.txt_sortType, "field 'txt_sortType'", TextView.class);
    }

    /**
     * Empty, so the fragment keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
