/*
 * Looks up each view the sub-album fragment needs in its inflated layout by resource id, checks
 * its type and assigns it to the matching public field of that fragment.
 */
package com.zallalia.gfzipe.music.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

/**
 * Does all of its work in the constructor, so the fragment's fields are set as soon as an instance
 * is made from the fragment and its root view.
 */
public class MusicSubAlbumFragment_ViewBinding implements Unbinder {
    public MusicSubAlbumFragment_ViewBinding(MusicSubAlbumFragment musicSubAlbumFragment, View view) {
        // Each lookup throws an exception quoting the field description when the id is missing
        // from the view tree or the found view is not of the given class, so a layout lacking any
        // of these eight ids cannot be bound.
        musicSubAlbumFragment.collapsing_toolbar = Utils.castView(Utils.findRequiredView(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'"), R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        musicSubAlbumFragment.li_noData = Utils.castView(Utils.findRequiredView(view, R.id.li_noData, "field 'li_noData'"), R.id.li_noData, "field 'li_noData'", LinearLayout.class);
        musicSubAlbumFragment.ll_class = Utils.castView(Utils.findRequiredView(view, R.id.ll_class, "field 'll_class'"), R.id.ll_class, "field 'll_class'", LinearLayout.class);
        musicSubAlbumFragment.progress_bar = Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        musicSubAlbumFragment.rv_modules_list = Utils.castView(Utils.findRequiredView(view, R.id.rv_modules_list, "field 'rv_modules_list'"), R.id.rv_modules_list, "field 'rv_modules_list'", RecyclerView.class);
        musicSubAlbumFragment.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        musicSubAlbumFragment.txt_album_name = Utils.castView(Utils.findRequiredView(view, R.id.txt_album_name, "field 'txt_album_name'"), R.id.txt_album_name, "field 'txt_album_name'", TextView.class);
        musicSubAlbumFragment.txt_sub_header = Utils.castView(Utils.findRequiredView(view, R.id.txt_sub_header, "field 'txt_sub_header'"), R.id.txt_sub_header, "field 'txt_sub_header'", TextView.class);
    }

    /**
     * Clears nothing, so the fragment's fields keep pointing at their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
