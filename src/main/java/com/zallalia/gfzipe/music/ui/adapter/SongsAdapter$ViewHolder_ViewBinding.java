package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import k2.c_2;

public class SongsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SongsAdapter$ViewHolder_ViewBinding(SongsAdapter.ViewHolder target, View source) {
    target.img_more = c_2.a(c_2.b(source, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);
    target.iv_image = c_2.a(c_2.b(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
    target.li_mainView = c_2.a(c_2.b(source, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", CardView.class);
    target.txt_folder_item = c_2.a(c_2.b(source, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
    target.txt_sub_title = c_2.a(c_2.b(source, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
    target.txt_title = c_2.a(c_2.b(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  /**
   * Empty body: unbinding clears nothing, so the holder keeps its view references.
   */
  @Override
  public void a() {
  }
}
