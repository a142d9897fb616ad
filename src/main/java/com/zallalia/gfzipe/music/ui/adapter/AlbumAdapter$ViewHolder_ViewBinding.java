/*
 * Fills the seven view fields of an AlbumAdapter row holder from its item view, the same way for
 * list rows and grid cards. Each id is fetched under the item view and class-checked before
 * assignment, so a row layout that lacks any of these ids, or uses another class for one, throws
 * when the holder is created.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class AlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Empty: the holder's fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }

    /**
     * Reached through ButterKnife.bind in the holder's constructor. The cast types here must match
     * the field types declared in AlbumAdapter.ViewHolder.
     */
    public AlbumAdapter$ViewHolder_ViewBinding(AlbumAdapter.ViewHolder viewHolder, View view) {
        viewHolder.img_more = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);
        viewHolder.iv_image = (AppCompatImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
        viewHolder.li_mainView = (CardView) Utils.castView(Utils.findRequiredView(view, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", CardView.class);
        viewHolder.rl_mainView = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.rl_mainView, "field 'rl_mainView'"), R.id.rl_mainView, "field 'rl_mainView'", RelativeLayout.class);
        viewHolder.txt_folder_item = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
        viewHolder.txt_sub_title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
        viewHolder.txt_title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
    }
}
