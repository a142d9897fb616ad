/*
 * Assigns each of the thirteen @BindView fields of MusicHistoryFragment from the inflated view
 * tree. Each view is found by id with Utils.findRequiredView and cast to its field's type with
 * Utils.castView. The quoted field description appears in the exception text when a view is
 * missing or has the wrong type.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicHistoryFragment_ViewBinding
        implements Unbinder {
    /**
     * source must contain all thirteen ids, as activity_music_search does. A missing id or a wrong
     * type throws partway through, and the fields assigned before that point stay set.
     */
    public MusicHistoryFragment_ViewBinding(MusicHistoryFragment target, View source) {
        // This id is also bound by the search screen; the history fragment hides this card.
        target.card_search =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.card_search, "field 'card_search'"),
                        R.id.card_search,
                        "field 'card_search'", CardView.class);

        // Click target for DeleteSongClickListener in the fragment.
        target.imgDelete = Utils.castView(
                Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete'"),
                R.id.imgDelete,
                "field 'imgDelete'", ImageView.class);

        // updateSelection swaps this icon between the select and unselect drawables. Clicks go to
        // HistoryClearAllListener.
        target.imgSelectDeselect =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.imgSelectDeselect, "field 'imgSelectDeselect'"),
                        R.id.imgSelectDeselect,
                        "field 'imgSelectDeselect'", ImageView.class);
        // Back arrow whose visibility the fragment's back-key handler reads as the selection flag.
        target.iv_back = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"),
                R.id.iv_back,
                "field 'iv_back'", ImageView.class);
        // Clicks go to HistoryRefreshClickListener.
        target.iv_close = Utils.castView(
                Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close'"),
                R.id.iv_close,
                "field 'iv_close'", ImageView.class);
        // Toolbar shown by the history fragment while loading and afterwards.
        target.li_history_toolBar =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.li_history_toolBar, "field 'li_history_toolBar'"),
                        R.id.li_history_toolBar,
                        "field 'li_history_toolBar'", FrameLayout.class);
        target.li_noData =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.li_noData, "field 'li_noData'"),
                        R.id.li_noData,
                        "field 'li_noData'", LinearLayout.class);
        // Selection bar that updateSelection shows or hides by count.
        target.li_select_layout =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.li_select_layout, "field 'li_select_layout'"),
                        R.id.li_select_layout,
                        "field 'li_select_layout'", LinearLayout.class);
        target.progress_bar =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.progress_bar, "field 'progress_bar'"),
                        R.id.progress_bar,
                        "field 'progress_bar'", ProgressBar.class);
        // List that holds MusicHistoryAdapter.
        target.rv_modules_list =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.rv_modules_list, "field 'rv_modules_list'"),
                        R.id.rv_modules_list,
                        "field 'rv_modules_list'", RecyclerView.class);
        target.toolbar =
                Utils.castView(
                        Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                        R.id.toolbar,
                        "field 'toolbar'", Toolbar.class);
        // Receives the selected count followed by the tag_space_selected string.
        target.txtCount = Utils.castView(
                Utils.findRequiredView(source, R.id.txtCount, "field 'txtCount'"),
                R.id.txtCount,
                "field 'txtCount'", TextView.class);
        // Title that updateSelection hides while a selection is active.
        target.txt_header_title =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.txt_header_title, "field 'txt_header_title'"),
                        R.id.txt_header_title,
                        "field 'txt_header_title'", TextView.class);
    }

    /**
     * The body is empty: no field is reset here.
     */
    @Override
    public void unbind() {
    }
}
