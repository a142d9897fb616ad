/*
 * Fills the five view fields of SubAlbumSongsAdapter.ViewHolder from the song item layout when
 * ButterKnife.bind runs in the holder's constructor; unlike the SongsAdapter holder, no card view
 * is bound.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class SubAlbumSongsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SubAlbumSongsAdapter$ViewHolder_ViewBinding(SubAlbumSongsAdapter.ViewHolder target, View source) {
    // Each required child is looked up by id, failing with the quoted field name if it is missing,
    // and cast to the field's declared type.
    target.img_more = Utils.castView(Utils.findRequiredView(source, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);
    target.iv_image = Utils.castView(Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
    target.txt_folder_item = Utils.castView(Utils.findRequiredView(source, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
    target.txt_sub_title = Utils.castView(Utils.findRequiredView(source, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
    target.txt_title = Utils.castView(Utils.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  /**
   * Empty, so bound fields are never cleared.
   */
  @Override
  public void unbind() {
  }
}
