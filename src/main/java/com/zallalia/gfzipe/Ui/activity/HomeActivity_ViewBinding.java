/*
 * Assigns ten views from the home layout to HomeActivity's fields through ButterKnife's Utils.
 * Each view is looked up by id under the given root and cast to the field's declared type. No
 * click listeners are set here; HomeActivity sets its own in onCreate. A missing id, or a view of
 * the wrong class, makes the constructor throw and stops the remaining assignments.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * Fields are assigned in alphabetical order of their ids, which only decides which failure is
     * reported first when several ids are wrong.
     */
    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        homeActivity.dot_1 = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.dot_1, "field 'dot_1'"), R.id.dot_1, "field 'dot_1'", ImageView.class);
        homeActivity.dot_2 = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.dot_2, "field 'dot_2'"), R.id.dot_2, "field 'dot_2'", ImageView.class);
        homeActivity.ic_back = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ic_back, "field 'ic_back'"), R.id.ic_back, "field 'ic_back'", ImageView.class);
        homeActivity.img_search = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_search, "field 'img_search'"), R.id.img_search, "field 'img_search'", ImageView.class);
        homeActivity.layout_home = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.layout_home, "field 'layout_home'"), R.id.layout_home, "field 'layout_home'", FrameLayout.class);
        homeActivity.rv_ItemsList = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_itemsList, "field 'rv_ItemsList'"), R.id.rv_itemsList, "field 'rv_ItemsList'", RecyclerView.class);
        homeActivity.search_fragment = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.search_fragment, "field 'search_fragment'"), R.id.search_fragment, "field 'search_fragment'", FrameLayout.class);
        // serachView must be the androidx appcompat SearchView, not android.widget.SearchView, or
        // this cast fails.
        homeActivity.serachView = (SearchView) Utils.castView(Utils.findRequiredView(view, R.id.serachView, "field 'serachView'"), R.id.serachView, "field 'serachView'", SearchView.class);
        homeActivity.txt_title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'", TextView.class);
        homeActivity.viewPager_vertical = (ViewPager) Utils.castView(Utils.findRequiredView(view, R.id.viewPager_vertical, "field 'viewPager_vertical'"), R.id.viewPager_vertical, "field 'viewPager_vertical'", ViewPager.class);
    }

    /**
     * Leaves every assigned field in place.
     */
    @Override
    public void unbind() {
    }
}
