/*
 * Finds the favourites row, the new-playlist row and the playlist RecyclerView in the given root
 * view and assigns them to the dialog. Each lookup throws with a message quoting the field if the
 * id is absent or the view has another type, so all three fields are set once the constructor
 * returns. unbind does nothing.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallalia.gfzipe.R;

public class ChoosePlayListDialog_ViewBinding implements Unbinder {
  public ChoosePlayListDialog_ViewBinding(ChoosePlayListDialog target, View source) {
    target.li_fav_playlist = Utils.castView(Utils.findRequiredView(source, R.id.li_fav_playlist, "field 'li_fav_playlist'"), R.id.li_fav_playlist, "field 'li_fav_playlist'", LinearLayout.class);
    target.li_new_playlist = Utils.castView(Utils.findRequiredView(source, R.id.li_new_playlist, "field 'li_new_playlist'"), R.id.li_new_playlist, "field 'li_new_playlist'", LinearLayout.class);
    target.rv_playList = Utils.castView(Utils.findRequiredView(source, R.id.rv_playList, "field 'rv_playList'"), R.id.rv_playList, "field 'rv_playList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
