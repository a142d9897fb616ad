/*
 * Fills the eleven view fields of the single-song options dialog from its inflated layout, casting
 * each to its declared type. It binds li_details and li_removefromPlaylist, which the song-list
 * binding does not, and skips img_dot, li_rename_playlist and txt_deleteTitle. The empty unbind
 * leaves every field set.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MoreOptionsDialog_ViewBinding implements Unbinder {
    /**
     * Runs from ButterKnife.bind in onCreate. If any id is missing or holds another widget type,
     * the lookup throws with the field name, and onCreate stops before the song text is set.
     */
    public MoreOptionsDialog_ViewBinding(MoreOptionsDialog moreOptionsDialog, View view) {
        // img_fav is bound here, but its icon is set later by the favourites thread through
        // runOnUiThread.
        moreOptionsDialog.img_fav = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_fav, "field 'img_fav'"), R.id.img_fav, "field 'img_fav'", ImageView.class);
        moreOptionsDialog.img_placeholder = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_placeholder, "field 'img_placeholder'"), R.id.img_placeholder, "field 'img_placeholder'", ImageView.class);
        moreOptionsDialog.li_add_to_playlist = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_add_to_playlist, "field 'li_add_to_playlist'"), R.id.li_add_to_playlist, "field 'li_add_to_playlist'", LinearLayout.class);
        moreOptionsDialog.li_add_to_queue = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_add_to_queue, "field 'li_add_to_queue'"), R.id.li_add_to_queue, "field 'li_add_to_queue'", LinearLayout.class);
        moreOptionsDialog.li_delete_from_device = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_delete_from_device, "field 'li_delete_from_device'"), R.id.li_delete_from_device, "field 'li_delete_from_device'", LinearLayout.class);
        // li_details and li_removefromPlaylist must be present even when onCreate later hides
        // them, because hidden rows are still looked up here.
        moreOptionsDialog.li_details = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_details, "field 'li_details'"), R.id.li_details, "field 'li_details'", LinearLayout.class);
        moreOptionsDialog.li_play_next = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_play_next, "field 'li_play_next'"), R.id.li_play_next, "field 'li_play_next'", LinearLayout.class);
        moreOptionsDialog.li_removefromPlaylist = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_removefromPlaylist, "field 'li_removefromPlaylist'"), R.id.li_removefromPlaylist, "field 'li_removefromPlaylist'", LinearLayout.class);
        moreOptionsDialog.txtTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        moreOptionsDialog.txtsubTitle = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtsubTitle, "field 'txtsubTitle'"), R.id.txtsubTitle, "field 'txtsubTitle'", TextView.class);
        moreOptionsDialog.txtsubTitle1 = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txtsubTitle1, "field 'txtsubTitle1'"), R.id.txtsubTitle1, "field 'txtsubTitle1'", TextView.class);
    }

    /**
     * Does nothing; the dialog's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
