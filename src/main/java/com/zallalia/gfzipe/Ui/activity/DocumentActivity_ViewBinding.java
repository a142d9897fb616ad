/*
 * Connects a DocumentActivity to its inflated layout: the constructor looks up each required view
 * in source by resource id, casts it to the expected widget type and stores it in a field of the
 * target. Five of these views, the close, more, check-all, favourite and back controls, also get a
 * click listener that forwards each accepted click to the single target.onClick method, which has
 * to tell them apart by the view it is given. Those five views are also kept in this object's
 * public fields. Every lookup happens in the constructor, so source must already hold the inflated
 * layout when it runs.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zallalia.gfzipe.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DocumentActivity_ViewBinding implements Unbinder
{
    
    /**
     * Hold the views that received click listeners, one per control, each assigned once in the
     * constructor.
     */
    public View closeView,moreView,checkAllView,favouriteView,backView;

    /**
     * If an id is absent from source, findRequiredView fails with an error that quotes the field
     * or method text given here, so binding stops at that view; fields assigned before it stay set
     * on the target.
     */
    public DocumentActivity_ViewBinding ( final DocumentActivity target , View source ) {

        target.ivCheckAll = Utils.castView ( Utils.findRequiredView ( source , R.id.iv_check_all , "field 'ivCheckAll'" ) ,
                R.id.iv_check_all , "field 'ivCheckAll'" , ImageView.class );

        View view1 = Utils.findRequiredView ( source , R.id.iv_close , "field 'ivClose' and method 'onClick'" );
        target.ivClose = Utils.castView ( view1 , R.id.iv_close , "field 'ivClose'" , AppCompatImageView.class );
        closeView = view1;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled, so one burst of taps reaches onClick once.
        view1.setOnClickListener ( new DebouncingOnClickListener ( ) {
            @Override
            public void doClick ( View view ) {
                target.onClick ( view );
            }
        } );

        target.ivFavFill = Utils.castView ( Utils.findRequiredView ( source , R.id.iv_fav_fill , "field 'ivFavFill'" ) ,
                R.id.iv_fav_fill , "field 'ivFavFill'" , ImageView.class );

        target.ivFavUnfill = Utils.castView ( Utils.findRequiredView ( source , R.id.iv_fav_unfill , "field 'ivFavUnfill'" ) ,
                R.id.iv_fav_unfill , "field 'ivFavUnfill'" , ImageView.class );

        View view2 = Utils.findRequiredView ( source , R.id.iv_more , "field 'ivMore' and method 'onClick'" );
        target.ivMore = Utils.castView ( view2 , R.id.iv_more , "field 'ivMore'" , AppCompatImageView.class );
        moreView = view2;
        view2.setOnClickListener ( new DebouncingOnClickListener ( ) {
            @Override
            public void doClick ( View view ) {
                target.onClick ( view );
            }
        } );

        target.ivUncheck = Utils.castView ( Utils.findRequiredView ( source , R.id.iv_uncheck , "field 'ivUncheck'" ) ,
                R.id.iv_uncheck , "field 'ivUncheck'" , ImageView.class );

        // The whole check-all row receives the clicks; the ivCheckAll and ivUncheck icons are only
        // stored so the activity can change them.
        View view3 = Utils.findRequiredView ( source , R.id.ll_check_all , "field 'llCheckAll' and method 'onClick'" );
        target.llCheckAll = Utils.castView ( view3 , R.id.ll_check_all , "field 'llCheckAll'" , RelativeLayout.class );
        checkAllView = view3;
        view3.setOnClickListener ( new DebouncingOnClickListener ( ) {
            @Override
            public void doClick ( View view ) {
                target.onClick ( view );
            }
        } );

        View view4 = Utils.findRequiredView ( source , R.id.ll_favourite , "field 'llFavourite' and method 'onClick'" );
        target.llFavourite = Utils.castView ( view4 , R.id.ll_favourite , "field 'llFavourite'" , RelativeLayout.class );
        favouriteView = view4;
        view4.setOnClickListener ( new DebouncingOnClickListener ( ) {
            @Override
            public void doClick ( View view ) {
                target.onClick ( view );
            }
        } );

        target.loutSelected = Utils.castView ( Utils.findRequiredView ( source , R.id.lout_selected , "field 'loutSelected'" ) ,
                R.id.lout_selected , "field 'loutSelected'" , RelativeLayout.class );

        target.loutToolbar = Utils.castView ( Utils.findRequiredView ( source , R.id.lout_toolbar , "field 'loutToolbar'" ) ,
                R.id.lout_toolbar , "field 'loutToolbar'" , RelativeLayout.class );

        target.tabLayout = Utils.castView ( Utils.findRequiredView ( source , R.id.tabLayout , "field 'tabLayout'" ) ,
                R.id.tabLayout , "field 'tabLayout'" , TabLayout.class );

        target.txtHeaderTitle = Utils.castView ( Utils.findRequiredView ( source , R.id.txt_header_title , "field 'txtHeaderTitle'" ) ,
                R.id.txt_header_title , "field 'txtHeaderTitle'" , TextView.class );

        target.txtSelect = Utils.castView ( Utils.findRequiredView ( source , R.id.txt_select , "field 'txtSelect'" ) ,
                R.id.txt_select , "field 'txtSelect'" , AppCompatTextView.class );

        target.viewpager = Utils.castView ( Utils.findRequiredView ( source , R.id.viewpager , "field 'viewpager'" ) ,
                R.id.viewpager , "field 'viewpager'" , ViewPager.class );

        // The back button is bound only for its click, so no field of the target receives it and
        // backView is its only reference here.
        View view5 = Utils.findRequiredView ( source , R.id.iv_back , "method 'onClick'" );
        backView = view5;
        view5.setOnClickListener ( new DebouncingOnClickListener ( ) {
            @Override
            public void doClick ( View view ) {
                target.onClick ( view );
            }
        } );

    }

    @Override
    public void unbind() {
    }
}
