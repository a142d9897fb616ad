/*
 * Copies each widget of an AudioAdapter.ViewHolder out of the inflated row into the holder's
 * public fields, matching resource id to field. ButterKnife.bind in the holder's constructor finds
 * this class by name and runs this constructor, so every field is set before that constructor
 * returns. Utils.findRequiredView throws, naming the field, when an id is absent from the row, and
 * Utils.castView throws when the widget is not of the requested class.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The row layout must contain all thirteen ids; the first missing or mistyped one stops
     * binding with an exception that propagates out of the holder's constructor.
     */
    public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder viewHolder, View view) {
        // iv_check, iv_folder, iv_uncheck and iv_image are cast to AppCompatImageView, while the
        // three favourite badges are cast only to ImageView, matching the field types declared in
        // the holder.
        viewHolder.cardView = Utils.castView(Utils.findRequiredView(view, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'", CardView.class);
        viewHolder.ivCheck = Utils.castView(Utils.findRequiredView(view, R.id.iv_check, "field 'ivCheck'"), R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
        viewHolder.ivFolder = Utils.castView(Utils.findRequiredView(view, R.id.iv_folder, "field 'ivFolder'"), R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
        viewHolder.ivUncheck = Utils.castView(Utils.findRequiredView(view, R.id.iv_uncheck, "field 'ivUncheck'"), R.id.iv_uncheck, "field 'ivUncheck'", AppCompatImageView.class);
        viewHolder.iv_fav_file = Utils.castView(Utils.findRequiredView(view, R.id.iv_fav_file, "field 'iv_fav_file'"), R.id.iv_fav_file, "field 'iv_fav_file'", ImageView.class);
        viewHolder.iv_fav_image = Utils.castView(Utils.findRequiredView(view, R.id.iv_fav_image, "field 'iv_fav_image'"), R.id.iv_fav_image, "field 'iv_fav_image'", ImageView.class);
        viewHolder.iv_fav_other_file = Utils.castView(Utils.findRequiredView(view, R.id.iv_fav_other_file, "field 'iv_fav_other_file'"), R.id.iv_fav_other_file, "field 'iv_fav_other_file'", ImageView.class);
        viewHolder.iv_image = Utils.castView(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
        viewHolder.ll_check = Utils.castView(Utils.findRequiredView(view, R.id.ll_check, "field 'll_check'"), R.id.ll_check, "field 'll_check'", RelativeLayout.class);
        viewHolder.txtDateTime = Utils.castView(Utils.findRequiredView(view, R.id.txt_date_time, "field 'txtDateTime'"), R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
        viewHolder.txtFolderItem = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txtFolderItem'"), R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
        viewHolder.txtFolderName = Utils.castView(Utils.findRequiredView(view, R.id.txt_folder_name, "field 'txtFolderName'"), R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
        viewHolder.txtMimeType = Utils.castView(Utils.findRequiredView(view, R.id.txt_mime_type, "field 'txtMimeType'"), R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its widget references after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
