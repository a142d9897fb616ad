/*
 * Binds the five child views of an artist row to the public fields of ArtistAdapter.ViewHolder:
 * the card container, the round artwork image and three text views. ButterKnife finds this class
 * by its name when the holder calls ButterKnife.bind.
 */
package com.zallalia.gfzipe.music.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class ArtistAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each view is looked up as required and cast to the field's declared widget type. A layout
     * missing one of these ids, or using another widget class for it, fails while the holder is
     * being built instead of leaving a null field. The quoted field names only feed the error
     * messages.
     */
    public ArtistAdapter$ViewHolder_ViewBinding(ArtistAdapter.ViewHolder viewHolder, View view) {
        viewHolder.li_mainView = Utils.castView(Utils.findRequiredView(view, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", CardView.class);
        viewHolder.round_image = Utils.castView(Utils.findRequiredView(view, R.id.round_image, "field 'round_image'"), R.id.round_image, "field 'round_image'", ShapeableImageView.class);
        viewHolder.txt_folder_item = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txt_folder_item'"), R.id.txt_folder_item, "field 'txt_folder_item'", TextView.class);
        viewHolder.txt_sub_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_title, "field 'txt_sub_title'"), R.id.txt_sub_title, "field 'txt_sub_title'", TextView.class);
        viewHolder.txt_title = Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
