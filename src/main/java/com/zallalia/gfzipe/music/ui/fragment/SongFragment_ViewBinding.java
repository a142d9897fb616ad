/*
 * Fills the seven view fields of SongFragment from an inflated layout; this is the binding that
 * ButterKnife.bind(this, view) in SongFragment.onCreateView applies.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class SongFragment_ViewBinding implements Unbinder {
  /**
   * Each line finds a view by id in source and casts it to the field's type. findRequiredView
   * raises an error naming the field if the id is absent, and castView does the same on a type
   * mismatch, so a layout missing any of these views cannot be bound.
   */
  public SongFragment_ViewBinding(SongFragment target, View source) {
    target.img_sort_icon = Utils.castView(Utils.findRequiredView(source, R.id.img_sort_icon, "field 'img_sort_icon'"), R.id.img_sort_icon, "field 'img_sort_icon'", ImageView.class);
    target.li_noData = Utils.castView(Utils.findRequiredView(source, R.id.li_noData, "field 'li_noData'"), R.id.li_noData, "field 'li_noData'", LinearLayout.class);
    target.li_sort = Utils.castView(Utils.findRequiredView(source, R.id.li_sort, "field 'li_sort'"), R.id.li_sort, "field 'li_sort'", LinearLayout.class);
    target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.rvSongData = Utils.castView(Utils.findRequiredView(source, R.id.rvSongData, "field 'rvSongData'"), R.id.rvSongData, "field 'rvSongData'", RecyclerView.class);
    target.txt_songsCount = Utils.castView(Utils.findRequiredView(source, R.id.txt_songsCount, "field 'txt_songsCount'"), R.id.txt_songsCount, "field 'txt_songsCount'", TextView.class);
    target.txt_sortType = Utils.castView(Utils.findRequiredView(source, R.id.txt_sortType, "field 'txt_sortType'"), R.id.txt_sortType, "field 'txt_sortType'", TextView.class);
  }

  /**
   * Does nothing, so the fragment's view fields keep their references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
