/*
 * Fills the three public view fields of a sort row holder by finding each required view by id
 * inside the row and casting it to its widget type; Butterknife throws an error naming the field
 * if a view is missing or has the wrong type. unbind does nothing, so the fields stay set after it
 * is called.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicSortDialog$sortAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public MusicSortDialog$sortAdapter$ViewHolderData_ViewBinding(MusicSortDialog.sortAdapter.ViewHolderData viewHolderData, View view) {
    viewHolderData.img_sort_icon = Utils.castView(Utils.findRequiredView(view, R.id.img_sort_icon, "field 'img_sort_icon'"), R.id.img_sort_icon, "field 'img_sort_icon'", ImageView.class);
    viewHolderData.li_mainView = Utils.castView(Utils.findRequiredView(view, R.id.li_mainView, "field 'li_mainView'"), R.id.li_mainView, "field 'li_mainView'", LinearLayout.class);
    viewHolderData.txtSortLabel = Utils.castView(Utils.findRequiredView(view, R.id.txtSortLabel, "field 'txtSortLabel'"), R.id.txtSortLabel, "field 'txtSortLabel'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
