/*
 * Fills the fields of FavouriteAdapter.ViewHolder from one inflated list row: for each field it
 * finds the child view with the matching id and casts it to the field's type. The ViewHolder
 * constructor starts this through ButterKnife.bind, which finds this class by name, so the name
 * must keep matching the holder. A missing id or a view of the wrong class throws at once with the
 * field named in the message, and FavouriteAdapter.onCreateViewHolder does not catch it.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class FavouriteAdapter$ViewHolder_ViewBinding implements Unbinder {
   public FavouriteAdapter$ViewHolder_ViewBinding(FavouriteAdapter.ViewHolder holder, View view) {
      holder.cardView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.card_view, "field 'cardView'"), R.id.card_view, "field 'cardView'", CardView.class);
      holder.ivCheck = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_check, "field 'ivCheck'"), R.id.iv_check, "field 'ivCheck'", AppCompatImageView.class);
      holder.ivFolder = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_folder, "field 'ivFolder'"), R.id.iv_folder, "field 'ivFolder'", AppCompatImageView.class);
      // ivUncheck is only looked up here; the holder constructor then gives it the unselected
      // radio image.
      holder.ivUncheck = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_uncheck, "field 'ivUncheck'"), R.id.iv_uncheck, "field 'ivUncheck'", AppCompatImageView.class);
      holder.iv_fav_file = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_fav_file, "field 'iv_fav_file'"), R.id.iv_fav_file, "field 'iv_fav_file'", ImageView.class);
      holder.iv_fav_image = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_fav_image, "field 'iv_fav_image'"), R.id.iv_fav_image, "field 'iv_fav_image'", ImageView.class);
      holder.iv_fav_other_file = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_fav_other_file, "field 'iv_fav_other_file'"), R.id.iv_fav_other_file, "field 'iv_fav_other_file'", ImageView.class);
      holder.iv_image = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
      holder.ll_check = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.ll_check, "field 'll_check'"), R.id.ll_check, "field 'll_check'", RelativeLayout.class);
      holder.txtDateTime = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_date_time, "field 'txtDateTime'"), R.id.txt_date_time, "field 'txtDateTime'", AppCompatTextView.class);
      holder.txtFolderItem = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_folder_item, "field 'txtFolderItem'"), R.id.txt_folder_item, "field 'txtFolderItem'", AppCompatTextView.class);
      holder.txtFolderName = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_folder_name, "field 'txtFolderName'"), R.id.txt_folder_name, "field 'txtFolderName'", AppCompatTextView.class);
      holder.txtMimeType = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_mime_type, "field 'txtMimeType'"), R.id.txt_mime_type, "field 'txtMimeType'", AppCompatTextView.class);
   }

    /**
     * Empty, so the row keeps its bound views.
     */
    @Override
    public void unbind() {
    }
}
