/*
 * Binds the eight view fields of a playlist row holder to the row's views. PlaylistAdapter uses
 * the same holder for both its list and grid layouts, so this runs for each. ButterKnife.bind
 * finds this class by the holder's class name plus "_ViewBinding" and calls this constructor.
 * findRequiredView throws, naming the field, if a layout lacks one of the ids, so both layouts
 * must contain all eight. castView throws if a view is not of the declared type.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class PlaylistAdapter$ViewHolder_ViewBinding implements Unbinder {


  public PlaylistAdapter$ViewHolder_ViewBinding(PlaylistAdapter.ViewHolder holder, View view) {


    holder.img_more = Utils.castView(Utils.findRequiredView(view, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);

    holder.iv_image = Utils.castView(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);

    holder.li_MainView1 = Utils.castView(Utils.findRequiredView(view, R.id.li_MainView1, "field 'li_MainView1'"), R.id.li_MainView1, "field 'li_MainView1'", LinearLayout.class);

    // The adapter recolors this card's background to show whether the playlist is selected.
    holder.li_mainView = Utils.castView(Utils.findRequiredView(view, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", CardView.class);

    holder.rl_mainView = Utils.castView(Utils.findRequiredView(view, R.id.rl_mainView, "field 'rl_mainView'"), R.id.rl_mainView, "field 'rl_mainView'", RelativeLayout.class);

    holder.txt_folder_item = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);

    holder.txt_sub_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);

    holder.txt_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
