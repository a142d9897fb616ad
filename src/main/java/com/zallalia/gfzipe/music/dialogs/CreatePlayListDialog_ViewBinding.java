/*
 * Finds the name field, the cancel and submit rows and the submit label in the given root view and
 * assigns them to the dialog. Each lookup throws with a message quoting the field if the id is
 * missing or the view has the wrong type, so all four fields are set when the constructor returns.
 * unbind does nothing.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.zallalia.gfzipe.R;

public class CreatePlayListDialog_ViewBinding implements Unbinder {
  public CreatePlayListDialog_ViewBinding(CreatePlayListDialog target, View source) {
    target.et_playlistName = Utils.castView(Utils.findRequiredView(source, R.id.et_playlistName, "field 'et_playlistName'"), R.id.et_playlistName, "field 'et_playlistName'", TextInputEditText.class);
    target.li_cancel = Utils.castView(Utils.findRequiredView(source, R.id.li_cancel, "field 'li_cancel'"), R.id.li_cancel, "field 'li_cancel'", LinearLayout.class);
    target.li_submit = Utils.castView(Utils.findRequiredView(source, R.id.li_submit, "field 'li_submit'"), R.id.li_submit, "field 'li_submit'", LinearLayout.class);
    target.txt_submit = Utils.castView(Utils.findRequiredView(source, R.id.txt_submit, "field 'txt_submit'"), R.id.txt_submit, "field 'txt_submit'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
