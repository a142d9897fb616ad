/*
 * Connects each field of FavouriteAdapter.GridHolder to a view inside one inflated grid cell,
 * finding each child by resource id and casting it to the field's declared type. ButterKnife.bind,
 * called from the GridHolder constructor, finds this class by its name and runs its constructor,
 * so the class name must keep following the holder's binary name. Every lookup is required: a
 * missing id or a view of another class raises an exception whose message carries the quoted field
 * text, and no field after the failing one is assigned.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

/**
 * Implements Unbinder so ButterKnife.bind can hand this object back to the caller.
 */
public class FavouriteAdapter$GridHolder_ViewBinding implements Unbinder {
    /**
     * Runs once per holder, when the holder is created. Each search covers only the passed cell
     * view, so ids that the list layout also uses, such as R.id.iv_image, resolve to the view in
     * this cell.
     */
    public FavouriteAdapter$GridHolder_ViewBinding(FavouriteAdapter.GridHolder holder, View view) {
        // The inner call finds the View or throws, and the outer call casts it to CardView or
        // throws; both name the field in the error text.
        holder.cardView = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.card_view_grid, "field 'cardView'"), R.id.card_view_grid, "field 'cardView'", CardView.class);
        holder.cardViewImage = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.card_view_image, "field 'cardViewImage'"), R.id.card_view_image, "field 'cardViewImage'", CardView.class);
        holder.ivCheck = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_check_grid, "field 'ivCheck'"), R.id.iv_check_grid, "field 'ivCheck'", AppCompatImageView.class);
        holder.ivFolder = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_folder_grid, "field 'ivFolder'"), R.id.iv_folder_grid, "field 'ivFolder'", AppCompatImageView.class);
        holder.ivImage = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
        holder.iv_fav_image = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_fav_image, "field 'iv_fav_image'"), R.id.iv_fav_image, "field 'iv_fav_image'", ImageView.class);
        holder.iv_fav_image_file = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_fav_image_file, "field 'iv_fav_image_file'"), R.id.iv_fav_image_file, "field 'iv_fav_image_file'", ImageView.class);
        holder.iv_folder_image = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.iv_folder_image, "field 'iv_folder_image'"), R.id.iv_folder_image, "field 'iv_folder_image'", AppCompatImageView.class);
        holder.llDetails = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.ll_details, "field 'llDetails'"), R.id.ll_details, "field 'llDetails'", LinearLayout.class);
        holder.ll_check_grid = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.ll_check_grid, "field 'll_check_grid'"), R.id.ll_check_grid, "field 'll_check_grid'", RelativeLayout.class);
        holder.txtDate = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_date_grid, "field 'txtDate'"), R.id.txt_date_grid, "field 'txtDate'", AppCompatTextView.class);
        holder.txtFolderName = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_folder_name_grid, "field 'txtFolderName'"), R.id.txt_folder_name_grid, "field 'txtFolderName'", AppCompatTextView.class);
        // The ids here repeat those in the GridHolder @BindView annotations, since both describe
        // the same item_storage_grid layout.
        holder.txtMimeType = Utils.findRequiredViewAsType(Utils.findRequiredView(view, R.id.txt_mime_type_grid, "field 'txtMimeType'"), R.id.txt_mime_type_grid, "field 'txtMimeType'", AppCompatTextView.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references for as long as it lives.
     */
    @Override
    public void unbind() {
    }
}
