/*
 * Binds the five view fields of a search-result row holder to the views of the row layout.
 * ButterKnife.bind finds this class by the holder's class name plus "_ViewBinding" and calls this
 * constructor. Each lookup uses findRequiredView, so a layout that lacks any of these ids throws
 * at bind time with a message naming the field. castView throws if a view is not of the declared
 * type.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MusicSearchAdapter$ViewHolder_ViewBinding(MusicSearchAdapter.ViewHolder viewHolder, View view) {
        viewHolder.img_more = Utils.castView(Utils.findRequiredView(view, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);
        viewHolder.iv_image = Utils.castView(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
        viewHolder.txt_folder_item = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
        viewHolder.txt_sub_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
        viewHolder.txt_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
