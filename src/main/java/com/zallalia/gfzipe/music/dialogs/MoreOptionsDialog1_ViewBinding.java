/*
 * Fills the twelve view fields of the song-list options dialog from its inflated layout, casting
 * each found view to the field's type. That dialog inflates the same layout as the single-song
 * dialog, so the layout must also contain img_dot, li_rename_playlist and txt_deleteTitle, or
 * binding throws. unbind leaves every field in place.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MoreOptionsDialog1_ViewBinding implements Unbinder {
    /**
     * Called when ButterKnife.bind runs in onCreate with the window's decor view. Each lookup
     * throws, naming the field, if its id is absent or its view has another type.
     */
    public MoreOptionsDialog1_ViewBinding(MoreOptionsDialog1 moreOptionsDialog1, View view) {
        // Assignment order does not matter: each field is set from its own id, and none depends on
        // another.
        moreOptionsDialog1.img_dot = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_dot, "field 'img_dot'"), R.id.img_dot, "field 'img_dot'", ImageView.class);
        moreOptionsDialog1.img_fav = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_fav, "field 'img_fav'"), R.id.img_fav, "field 'img_fav'", ImageView.class);
        moreOptionsDialog1.img_placeholder = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_placeholder, "field 'img_placeholder'"), R.id.img_placeholder, "field 'img_placeholder'", ImageView.class);
        moreOptionsDialog1.li_add_to_playlist = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_add_to_playlist, "field 'li_add_to_playlist'"), R.id.li_add_to_playlist, "field 'li_add_to_playlist'", LinearLayout.class);
        moreOptionsDialog1.li_add_to_queue = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_add_to_queue, "field 'li_add_to_queue'"), R.id.li_add_to_queue, "field 'li_add_to_queue'", LinearLayout.class);
        moreOptionsDialog1.li_delete_from_device = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_delete_from_device, "field 'li_delete_from_device'"), R.id.li_delete_from_device, "field 'li_delete_from_device'", LinearLayout.class);
        moreOptionsDialog1.li_play_next = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_play_next, "field 'li_play_next'"), R.id.li_play_next, "field 'li_play_next'", LinearLayout.class);
        moreOptionsDialog1.li_rename_playlist = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_rename_playlist, "field 'li_rename_playlist'"), R.id.li_rename_playlist, "field 'li_rename_playlist'", LinearLayout.class);
        moreOptionsDialog1.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        // txt_deleteTitle is the label inside the delete row that onCreate rewrites for playlist
        // or device mode.
        moreOptionsDialog1.txt_deleteTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_deleteTitle, "field 'txt_deleteTitle'"), R.id.txt_deleteTitle, "field 'txt_deleteTitle'", TextView.class);
        moreOptionsDialog1.txtsubTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtsubTitle, "field 'txtsubTitle'"), R.id.txtsubTitle, "field 'txtsubTitle'", TextView.class);
        moreOptionsDialog1.txtsubTitle1 = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtsubTitle1, "field 'txtsubTitle1'"), R.id.txtsubTitle1, "field 'txtsubTitle1'", TextView.class);
    }

    /**
     * Empty, so no field is cleared, and the dialog keeps its references to the views for as long
     * as it exists.
     */
    @Override
    public void unbind() {
    }
}
