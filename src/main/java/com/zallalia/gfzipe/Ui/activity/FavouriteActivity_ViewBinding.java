/*
 * Attaches the favourites screen's views to fields of a FavouriteActivity and connects twelve of
 * those views to the activity's single onClick handler, using ButterKnife's Utils lookups. All the
 * work happens in the constructor. Each id is looked up under the passed root view, cast to the
 * field's type and assigned to the activity. For a clickable id, the same view is also kept in a
 * field of this object and given a debouncing listener. The constructor must run after the layout
 * is inflated, because an id missing from the root makes the lookup throw. The activity can tell
 * the clicks apart only through the View passed to onClick.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps only the views that received a click listener; every other looked-up view is written
 * straight into the activity and not held here.
 */
public class FavouriteActivity_ViewBinding implements Unbinder {
    /**
     * Each of these twelve fields holds one clickable view. It is assigned in the constructor
     * right after that view's cast succeeds, and before its listener is attached.
     */
    public View ivCloseView;
    public View ivMoreView;
    public View llCheckAllView;
    public View llFavouriteView;
    public View loutCompressView;
    public View loutCopyView;
    public View loutDeleteView;
    public View loutExtractView;
    public View loutMoreView;
    public View loutMoveView;
    public View loutSendView;
    /**
     * Unlike the other eleven, the back view is only looked up, never cast or assigned to an
     * activity field. The layout may therefore use any View class for iv_back, and its description
     * names only the method.
     */
    public View ivBackView;

    /**
     * Every id goes through findRequiredView and then castView. The description string names the
     * field, and the method for clickable views, so Utils can report which binding a
     * missing or mistyped view belongs to. Changing a field's type here requires the layout view
     * to be that class or a subclass of it.
     */
    public FavouriteActivity_ViewBinding(final FavouriteActivity favouriteActivity, View view) {
        // A field-only binding: if img_compress is missing or is not an ImageView, Utils throws
        // and the constructor stops. Fields assigned before this point stay set, and every later
        // field and listener is left unbound.
        favouriteActivity.imgCompress = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_compress, "field 'imgCompress'"), R.id.img_compress, "field 'imgCompress'", ImageView.class);
        favouriteActivity.imgCopy = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_copy, "field 'imgCopy'"), R.id.img_copy, "field 'imgCopy'", ImageView.class);
        favouriteActivity.imgDelete = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_delete, "field 'imgDelete'"), R.id.img_delete, "field 'imgDelete'", ImageView.class);
        favouriteActivity.imgExtract = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_extract, "field 'imgExtract'"), R.id.img_extract, "field 'imgExtract'", ImageView.class);
        favouriteActivity.imgMore = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_more, "field 'imgMore'"), R.id.img_more, "field 'imgMore'", ImageView.class);
        favouriteActivity.imgMove = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_move, "field 'imgMove'"), R.id.img_move, "field 'imgMove'", ImageView.class);
        favouriteActivity.imgSend = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.img_send, "field 'imgSend'"), R.id.img_send, "field 'imgSend'", ImageView.class);
        favouriteActivity.ivCheckAll = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_check_all, "field 'ivCheckAll'"), R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
        // A clickable id is looked up once and the result reused. The same View object is cast for
        // the activity field, kept in ivCloseView and given the listener, so all three refer to
        // one view.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        // ivClose needs an AppCompatImageView, a narrower type than the ImageView fields above, so
        // a plain ImageView under iv_close fails this cast.
        favouriteActivity.ivClose = (AppCompatImageView) Utils.castView(findRequiredView, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        this.ivCloseView = findRequiredView;
        // The listener is attached only after the cast succeeds, so a failed cast leaves iv_close
        // without a click handler.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view forwards to this same onClick, so the activity must branch
                // on the view it receives, for example by its id.
                favouriteActivity.onClick(view);
            }
        });
        favouriteActivity.ivFavFill = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_fav_fill, "field 'ivFavFill'"), R.id.iv_fav_fill, "field 'ivFavFill'", ImageView.class);
        favouriteActivity.ivFavUnfill = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_fav_unfill, "field 'ivFavUnfill'"), R.id.iv_fav_unfill, "field 'ivFavUnfill'", ImageView.class);
        // Same three-step pattern as iv_close (look up, cast, store and listen); only the id and
        // the stored field differ.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        favouriteActivity.ivMore = (AppCompatImageView) Utils.castView(findRequiredView2, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        this.ivMoreView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        favouriteActivity.ivUncheck = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iv_uncheck, "field 'ivUncheck'"), R.id.iv_uncheck, "field 'ivUncheck'", ImageView.class);
        favouriteActivity.llBottomOption = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_bottom_option, "field 'llBottomOption'"), R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        // The cast here is RelativeLayout, as it is for llFavourite below, so the layout's
        // ll_check_all view must be a RelativeLayout or a subclass whatever its id says.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_check_all, "field 'llCheckAll' and method 'onClick'");
        favouriteActivity.llCheckAll = (RelativeLayout) Utils.castView(findRequiredView3, R.id.ll_check_all, "field 'llCheckAll'", RelativeLayout.class);
        this.llCheckAllView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        // llEmpty is bound as a field only; it gets no listener.
        favouriteActivity.llEmpty = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_favourite, "field 'llFavourite' and method 'onClick'");
        favouriteActivity.llFavourite = (RelativeLayout) Utils.castView(findRequiredView4, R.id.ll_favourite, "field 'llFavourite'", RelativeLayout.class);
        this.llFavouriteView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        // The seven action containers, from lout_compress to lout_send, each repeat the clickable
        // pattern with a LinearLayout cast and route to the shared onClick.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.lout_compress, "field 'loutCompress' and method 'onClick'");
        favouriteActivity.loutCompress = (LinearLayout) Utils.castView(findRequiredView5, R.id.lout_compress, "field 'loutCompress'", LinearLayout.class);
        this.loutCompressView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.lout_copy, "field 'loutCopy' and method 'onClick'");
        favouriteActivity.loutCopy = (LinearLayout) Utils.castView(findRequiredView6, R.id.lout_copy, "field 'loutCopy'", LinearLayout.class);
        this.loutCopyView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.lout_delete, "field 'loutDelete' and method 'onClick'");
        favouriteActivity.loutDelete = (LinearLayout) Utils.castView(findRequiredView7, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
        this.loutDeleteView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.lout_extract, "field 'loutExtract' and method 'onClick'");
        favouriteActivity.loutExtract = (LinearLayout) Utils.castView(findRequiredView8, R.id.lout_extract, "field 'loutExtract'", LinearLayout.class);
        this.loutExtractView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.lout_more, "field 'loutMore' and method 'onClick'");
        favouriteActivity.loutMore = (LinearLayout) Utils.castView(findRequiredView9, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.loutMoreView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.lout_move, "field 'loutMove' and method 'onClick'");
        favouriteActivity.loutMove = (LinearLayout) Utils.castView(findRequiredView10, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
        this.loutMoveView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        // loutSelected sits between the move and send bindings but is field-only. Binding order
        // matters only for which missing or mistyped id is reported first.
        favouriteActivity.loutSelected = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.lout_selected, "field 'loutSelected'"), R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        View findRequiredView11 = Utils.findRequiredView(view, R.id.lout_send, "field 'loutSend' and method 'onClick'");
        favouriteActivity.loutSend = (LinearLayout) Utils.castView(findRequiredView11, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
        this.loutSendView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
        // The toolbar, progress bar and both lists that follow are plain field bindings with no
        // listeners.
        favouriteActivity.loutToolbar = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.lout_toolbar, "field 'loutToolbar'"), R.id.lout_toolbar, "field 'loutToolbar'", RelativeLayout.class);
        favouriteActivity.progressBar = (ProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // recyclerView and rvHeader are both RecyclerView casts, so a ListView or other class
        // under either id would fail.
        favouriteActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        favouriteActivity.rvHeader = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_header, "field 'rvHeader'"), R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        // txtSelect needs an AppCompatTextView, while the seven txtText labels below accept any
        // TextView.
        favouriteActivity.txtSelect = (AppCompatTextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_select, "field 'txtSelect'"), R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        // The seven labels match the seven action containers one to one by name, but they are
        // bound only as fields and carry no click listener of their own.
        favouriteActivity.txtTextCompress = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_compress, "field 'txtTextCompress'"), R.id.txt_text_compress, "field 'txtTextCompress'", TextView.class);
        favouriteActivity.txtTextCopy = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_copy, "field 'txtTextCopy'"), R.id.txt_text_copy, "field 'txtTextCopy'", TextView.class);
        favouriteActivity.txtTextDelete = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_delete, "field 'txtTextDelete'"), R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        favouriteActivity.txtTextExtract = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_extract, "field 'txtTextExtract'"), R.id.txt_text_extract, "field 'txtTextExtract'", TextView.class);
        favouriteActivity.txtTextMore = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_more, "field 'txtTextMore'"), R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        favouriteActivity.txtTextMove = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_move, "field 'txtTextMove'"), R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        favouriteActivity.txtTextSend = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.txt_text_send, "field 'txtTextSend'"), R.id.txt_text_send, "field 'txtTextSend'", TextView.class);
        (this.ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                favouriteActivity.onClick(view);
            }
        });
    }

    /**
     * Leaves the activity's assigned fields, the views kept in this object and their listeners as
     * they are; nothing the constructor set is undone here.
     */
    @Override
    public void unbind() {
    }
}
