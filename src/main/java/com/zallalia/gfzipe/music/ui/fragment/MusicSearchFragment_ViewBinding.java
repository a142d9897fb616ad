/*
 * Assigns each of the eight @BindView fields of MusicSearchFragment from the view tree inflated
 * from activity_music_search. Each view is found by id and cast to its field's type. A missing id
 * or a wrong view type throws with the quoted field name, and the fields assigned before that
 * point stay set.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class MusicSearchFragment_ViewBinding
        implements Unbinder {
    /**
     * The ids match those bound for MusicHistoryFragment, except etSearch, which only this screen
     * binds. The history screen's extra views stay unbound here.
     */
    public MusicSearchFragment_ViewBinding(MusicSearchFragment target, View source) {
        target.card_search =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.card_search, "field 'card_search'"),
                        R.id.card_search,
                        "field 'card_search'", CardView.class);
        // Search field whose text drives the adapter's filter on each change.
        target.etSearch =
                Utils.castView(
                        Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch'"),
                        R.id.etSearch,
                        "field 'etSearch'", EditText.class);
        // Back arrow; clicks go to MusicSearchBackClickListener.
        target.iv_back =
                Utils.castView(
                        Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back'"),
                        R.id.iv_back,
                        "field 'iv_back'", ImageView.class);
        // History toolbar, which the search fragment hides.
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
        // Shown while the loader thread builds the song list.
        target.progress_bar =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.progress_bar, "field 'progress_bar'"),
                        R.id.progress_bar,
                        "field 'progress_bar'", ProgressBar.class);
        // List that holds MusicSearchAdapter.
        target.rv_modules_list =
                Utils.castView(
                        Utils.findRequiredView(
                                source, R.id.rv_modules_list, "field 'rv_modules_list'"),
                        R.id.rv_modules_list,
                        "field 'rv_modules_list'", RecyclerView.class);
        // The search fragment hides this toolbar and shows the search card in its place.
        target.toolbar =
                Utils.castView(
                        Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                        R.id.toolbar,
                        "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
