/*
 * Fills the dialog's rv_sort by finding the required view with that id under the given view and
 * casting it to RecyclerView; unbind does nothing, so the reference is never cleared.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicSortDialog_ViewBinding implements Unbinder {
  public MusicSortDialog_ViewBinding(MusicSortDialog musicSortDialog, View view) {
    musicSortDialog.rv_sort = Utils.castView(Utils.findRequiredView(view, R.id.rv_sort, "field 'rv_sort'"), R.id.rv_sort, "field 'rv_sort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
