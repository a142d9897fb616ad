/*
 * Finds the cancel row, the submit row and the song list in a dialog's view tree and stores each
 * in the dialog's field, cast to the widget type that field declares.
 */
package com.zallalia.gfzipe.music.dialogs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class DuplicateSongDialog_ViewBinding implements Unbinder {
    /**
     * If an id is missing or holds another widget type, the lookup throws, and the message names
     * the field.
     */
    public DuplicateSongDialog_ViewBinding(DuplicateSongDialog duplicateSongDialog, View view) {
        duplicateSongDialog.li_cancel = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_cancel, "field 'li_cancel'"), R.id.li_cancel, "field 'li_cancel'", LinearLayout.class);
        duplicateSongDialog.li_submit = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.li_submit, "field 'li_submit'"), R.id.li_submit, "field 'li_submit'", LinearLayout.class);
        duplicateSongDialog.rv_songsList = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_songsList, "field 'rv_songsList'"), R.id.rv_songsList, "field 'rv_songsList'", RecyclerView.class);
    }

    /**
     * Does nothing, so the dialog's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
