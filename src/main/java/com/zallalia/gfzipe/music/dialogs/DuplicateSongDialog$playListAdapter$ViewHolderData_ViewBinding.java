/*
 * Finds txt_playName in a row view of the song list and assigns it to the holder; findRequiredView
 * and castView throw, quoting the field, if the id is missing or the view is not a TextView.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class DuplicateSongDialog$playListAdapter$ViewHolderData_ViewBinding implements Unbinder {
  public DuplicateSongDialog$playListAdapter$ViewHolderData_ViewBinding(
      DuplicateSongDialog.playListAdapter.ViewHolderData target, View source) {
    target.txt_playName = Utils.castView(Utils.findRequiredView(source, R.id.txt_playName,
        "field 'txt_playName'"), R.id.txt_playName, "field 'txt_playName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
