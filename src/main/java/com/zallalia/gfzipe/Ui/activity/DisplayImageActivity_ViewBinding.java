/*
 * Binds an activity's views from its root layout. Each required view is looked up by id, cast to
 * its field's type and stored on the activity. Six views get debouncing click listeners that all
 * forward to the activity's single onClick method. All of this happens in the constructor, so the
 * layout must already be inflated and contain every id listed here.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.utils.CustomViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DisplayImageActivity_ViewBinding implements Unbinder {
    // Views that received click listeners
    public View ivBackView;
    public View ivMoreView;
    public View loutShareView;
    public View loutDeleteView;
    public View loutFavView;
    public View loutEditView;

    /**
     * Lookups run in order, so a missing or wrongly typed view stops binding at that point and the
     * fields after it stay unset.
     */
    public DisplayImageActivity_ViewBinding(DisplayImageActivity displayImageActivity, View view) {
        // If the id is missing, ButterKnife throws an IllegalStateException whose message includes
        // this description, naming the field and the method that needed it.
        View ivBack = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // This cast throws if the layout declares this id with a class that is not
        // AppCompatImageView.
        displayImageActivity.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = ivBack;
        // The debouncing listener ignores further taps until the current one has been handled. It
        // passes the tapped view so the activity can tell by id which control fired.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
        displayImageActivity.ivFav = Utils.castView(Utils.findRequiredView(view, R.id.iv_favourite, "field 'ivFav'"), R.id.iv_favourite, "field 'ivFav'", ImageView.class);
        View ivMore = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        displayImageActivity.ivMore = Utils.castView(ivMore, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = ivMore;
        ivMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
        displayImageActivity.llBottom = Utils.castView(Utils.findRequiredView(view, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        displayImageActivity.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        displayImageActivity.txtFav = Utils.castView(Utils.findRequiredView(view, R.id.txt_favourite, "field 'txtFav'"), R.id.txt_favourite, "field 'txtFav'", TextView.class);
        displayImageActivity.txtTitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_header_title, "field 'txtTitle'"), R.id.txt_header_title, "field 'txtTitle'", TextView.class);
        displayImageActivity.txt_header_subtitle = Utils.castView(Utils.findRequiredView(view, R.id.txt_header_subtitle, "field 'txt_header_subtitle'"), R.id.txt_header_subtitle, "field 'txt_header_subtitle'", TextView.class);
        // The layout must declare this id with the app's own pager class, or the cast fails.
        displayImageActivity.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        (loutShareView = Utils.findRequiredView(view, R.id.lout_share, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The four layout containers are found only to attach listeners, so no activity field
            // is set for them. Each one is kept in this binding's field.
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
        (loutDeleteView = Utils.findRequiredView(view, R.id.lout_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
        (loutFavView = Utils.findRequiredView(view, R.id.lout_fav, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
        (loutEditView = Utils.findRequiredView(view, R.id.lout_edit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override 
            public void doClick(View clickedView) {
                displayImageActivity.onClick(clickedView);
            }
        });
    }

    /**
     * Required by Unbinder. The activity fields and listeners set in the constructor remain in
     * place after this call.
     */
    @Override
    public void unbind() {
    }
}
