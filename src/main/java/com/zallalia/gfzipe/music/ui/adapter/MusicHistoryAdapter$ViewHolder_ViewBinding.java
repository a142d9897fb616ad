/*
 * Binds the six child views of a song-history row to the public fields of
 * MusicHistoryAdapter.ViewHolder: the more-options icon, the artwork image, the card container and
 * three text views. ButterKnife finds this class by its name when the holder calls
 * ButterKnife.bind.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each view is looked up as required and cast to the field's declared type. A layout missing
     * one of these ids, or using a different widget class for it, fails while the holder is being
     * created instead of leaving a null field.
     */
    public MusicHistoryAdapter$ViewHolder_ViewBinding(MusicHistoryAdapter.ViewHolder holder, View view) {
        holder.img_more = Utils.castView(Utils.findRequiredView(view, R.id.img_more, "field 'img_more'"), R.id.img_more, "field 'img_more'", ImageView.class);
        holder.iv_image = Utils.castView(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
        holder.li_mainView = Utils.castView(Utils.findRequiredView(view, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", CardView.class);
        holder.txt_folder_item = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
        holder.txt_sub_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
        holder.txt_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
