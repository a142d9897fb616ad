/*
 * Assigns the three widgets of a FavouriteHeaderListAdapter.ViewHolder from the row view by
 * resource id. ButterKnife.bind in the holder's constructor runs this constructor, which throws,
 * naming the field, if an id is missing or the widget has another class. unbind clears nothing, so
 * the fields stay set.
 */
package com.zallalia.gfzipe.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class FavouriteHeaderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FavouriteHeaderListAdapter$ViewHolder_ViewBinding(FavouriteHeaderListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.iv_right = Utils.castView(Utils.findRequiredView(view, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'", AppCompatImageView.class);
        viewHolder.txtStoragePath = Utils.castView(Utils.findRequiredView(view, R.id.txt_storage_path, "field 'txtStoragePath'"), R.id.txt_storage_path, "field 'txtStoragePath'", AppCompatTextView.class);
        viewHolder.txt_app_name = Utils.castView(Utils.findRequiredView(view, R.id.txt_app_name, "field 'txt_app_name'"), R.id.txt_app_name, "field 'txt_app_name'", AppCompatTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
