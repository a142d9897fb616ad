/*
 * Binds the storage screen's layout to a StorageActivity, ButterKnife style. The constructor looks
 * up each required view id inside source and casts it to the type the activity field expects. It
 * stores the result in that field. For every clickable control it also installs a debouncing
 * listener that forwards the click to the activity's single onClick(View). The binding keeps its
 * own references to each view that got a listener. Four of those controls (back, search,
 * back-from-search, paste-cancel) are kept only here and are never assigned to the activity.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class StorageActivity_ViewBinding implements Unbinder {
    /**
     * References to every view given a click listener, held by the binding rather than the
     * activity. The last four (backView through pasteCancelView) have no matching activity field
     * and exist only here.
     */
    public View internalStorageView;
    public View sdCardView;
    public View clearView;
    public View closeView;
    public View listGridView;
    public View moreView;
    public View checkAllView;
    public View favouriteView;
    public View compressView;
    public View copyView;
    public View deleteView;
    public View extractView;
    public View moreOptionView;
    public View moveView;
    public View pasteView;
    public View sendView;
    public View backView;
    public View searchView;
    public View backSearchView;
    public View pasteCancelView;

    /**
     * Must run after the activity's layout is in place, since source has to contain every id
     * looked up below. Lookups run in source order. The first missing id or wrong view type throws
     * and aborts construction, leaving target with only the fields assigned before that point.
     */
    public StorageActivity_ViewBinding(final StorageActivity target, View source) {
        View view;
        // findRequiredView throws an IllegalStateException carrying this description string when
        // the id is absent from source. That is why each string names the field and method it was
        // meant for.
        view = Utils.findRequiredView(source, R.id.btn_internal_storage, "field 'btnInternalStorage' and method 'onClick'");
        // castView checks the found view against the requested class, here TextView, and throws
        // with the field description if the layout uses an incompatible view type. The same view
        // object is then both assigned to the activity and captured by this binding.
        target.btnInternalStorage = Utils.castView(view, R.id.btn_internal_storage, "field 'btnInternalStorage'", TextView.class);
        this.internalStorageView = view;
        // The debouncing listener ignores a click that arrives before its shared enabled flag is
        // reset on the next main-thread post. The flag is shared across all such listeners, so two
        // buttons tapped in the same instant produce one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable control funnels into the same target.onClick. Telling the
                // buttons apart therefore rests entirely on the view passed in as v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sd_card, "field 'btnSdCard' and method 'onClick'");
        target.btnSdCard = Utils.castView(view, R.id.btn_sd_card, "field 'btnSdCard'", TextView.class);
        this.sdCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search field is only bound as a field, with no listener. view is reused here just to
        // hold it before the cast.
        view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch'");
        target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        // The icon and label views from here on are bound by nesting the lookup inside castView,
        // because they need no listener and no binding-side reference.
        target.imgCompress = Utils.castView(Utils.findRequiredView(source, R.id.img_compress, "field 'imgCompress'"), R.id.img_compress, "field 'imgCompress'", ImageView.class);
        target.imgCopy = Utils.castView(Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy'"), R.id.img_copy, "field 'imgCopy'", ImageView.class);
        target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete'"), R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgExtract = Utils.castView(Utils.findRequiredView(source, R.id.img_extract, "field 'imgExtract'"), R.id.img_extract, "field 'imgExtract'", ImageView.class);
        target.imgMore = Utils.castView(Utils.findRequiredView(source, R.id.img_more, "field 'imgMore'"), R.id.img_more, "field 'imgMore'", ImageView.class);
        target.imgMove = Utils.castView(Utils.findRequiredView(source, R.id.img_move, "field 'imgMove'"), R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgPast = Utils.castView(Utils.findRequiredView(source, R.id.img_past, "field 'imgPast'"), R.id.img_past, "field 'imgPast'", ImageView.class);
        target.imgSend = Utils.castView(Utils.findRequiredView(source, R.id.img_send, "field 'imgSend'"), R.id.img_send, "field 'imgSend'", ImageView.class);
        target.ivCheckAll = Utils.castView(Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll'"), R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
        // The clear icon gets both a field and a click forwarder. Its reference is kept in
        // clearView like the other clickable views.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        // The close, list/grid and more icons are cast to AppCompatImageView, so the layout must
        // declare them as that type or a subclass, not a plain ImageView.
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The filled and unfilled favourite icons are bound separately, with no listener. Clicks
        // for favourites go through llFavourite below instead.
        target.ivFavFill = Utils.castView(Utils.findRequiredView(source, R.id.iv_fav_fill, "field 'ivFavFill'"), R.id.iv_fav_fill, "field 'ivFavFill'", ImageView.class);
        target.ivFavUnfill = Utils.castView(Utils.findRequiredView(source, R.id.iv_fav_unfill, "field 'ivFavUnfill'"), R.id.iv_fav_unfill, "field 'ivFavUnfill'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_list_grid, "field 'ivListGrid' and method 'onClick'");
        target.ivListGrid = Utils.castView(view, R.id.iv_list_grid, "field 'ivListGrid'", AppCompatImageView.class);
        this.listGridView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        this.moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The uncheck icon is a plain field. Only the surrounding llCheckAll container receives
        // clicks.
        target.ivUncheck = Utils.castView(Utils.findRequiredView(source, R.id.iv_uncheck, "field 'ivUncheck'"), R.id.iv_uncheck, "field 'ivUncheck'", ImageView.class);
        target.llBottomOption = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_option, "field 'llBottomOption'"), R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        // The check-all and favourite containers are cast to RelativeLayout, unlike the action
        // containers further down, which are LinearLayout. A layout change to either must keep
        // these types in step.
        view = Utils.findRequiredView(source, R.id.ll_check_all, "field 'llCheckAll' and method 'onClick'");
        // The container itself is clickable, so a tap anywhere inside it reaches onClick with this
        // container as v, not the icon inside it.
        target.llCheckAll = Utils.castView(view, R.id.ll_check_all, "field 'llCheckAll'", RelativeLayout.class);
        this.checkAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llEmpty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_favourite, "field 'llFavourite' and method 'onClick'");
        target.llFavourite = Utils.castView(view, R.id.ll_favourite, "field 'llFavourite'", RelativeLayout.class);
        this.favouriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The paste-option bar is bound without a listener. Its clickable children, lout_past and
        // lout_past_cancel, are wired separately.
        target.llPasteOption = Utils.castView(Utils.findRequiredView(source, R.id.ll_paste_option, "field 'llPasteOption'"), R.id.ll_paste_option, "field 'llPasteOption'", LinearLayout.class);
        // Each lout_* action container (compress, copy, delete, extract, more, move, paste, send)
        // follows the same find, cast, keep, listen sequence, so each row reaches onClick as its
        // container view.
        view = Utils.findRequiredView(source, R.id.lout_compress, "field 'loutCompress' and method 'onClick'");
        target.loutCompress = Utils.castView(view, R.id.lout_compress, "field 'loutCompress'", LinearLayout.class);
        this.compressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_copy, "field 'loutCopy' and method 'onClick'");
        target.loutCopy = Utils.castView(view, R.id.lout_copy, "field 'loutCopy'", LinearLayout.class);
        this.copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_delete, "field 'loutDelete' and method 'onClick'");
        target.loutDelete = Utils.castView(view, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_extract, "field 'loutExtract' and method 'onClick'");
        target.loutExtract = Utils.castView(view, R.id.lout_extract, "field 'loutExtract'", LinearLayout.class);
        this.extractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onClick'");
        target.loutMore = Utils.castView(view, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        this.moreOptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_move, "field 'loutMove' and method 'onClick'");
        target.loutMove = Utils.castView(view, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
        this.moveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lout_past, "field 'loutPast' and method 'onClick'");
        target.loutPast = Utils.castView(view, R.id.lout_past, "field 'loutPast'", LinearLayout.class);
        this.pasteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search bar, selection header, storage options, toolbar, progress bar, both lists and
        // all labels are plain fields. The activity toggles or fills them, and they carry no
        // listener.
        target.loutSearchBar = Utils.castView(Utils.findRequiredView(source, R.id.lout_search_bar, "field 'loutSearchBar'"), R.id.lout_search_bar, "field 'loutSearchBar'", RelativeLayout.class);
        target.loutSelected = Utils.castView(Utils.findRequiredView(source, R.id.lout_selected, "field 'loutSelected'"), R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend' and method 'onClick'");
        target.loutSend = Utils.castView(view, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
        this.sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.loutStorageOption = Utils.castView(Utils.findRequiredView(source, R.id.lout_storage_option, "field 'loutStorageOption'"), R.id.lout_storage_option, "field 'loutStorageOption'", LinearLayout.class);
        target.loutToolbar = Utils.castView(Utils.findRequiredView(source, R.id.lout_toolbar, "field 'loutToolbar'"), R.id.lout_toolbar, "field 'loutToolbar'", RelativeLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // recyclerView and rvHeader are both RecyclerView fields bound from different ids.
        // Swapping the ids would silently mix the two lists without any cast failure.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rvHeader = Utils.castView(Utils.findRequiredView(source, R.id.rv_header, "field 'rvHeader'"), R.id.rv_header, "field 'rvHeader'", RecyclerView.class);
        // txtSelect alone among the labels is cast to AppCompatTextView. The rest below use
        // TextView.
        target.txtSelect = Utils.castView(Utils.findRequiredView(source, R.id.txt_select, "field 'txtSelect'"), R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.txtTextCompress = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_compress, "field 'txtTextCompress'"), R.id.txt_text_compress, "field 'txtTextCompress'", TextView.class);
        target.txtTextCopy = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_copy, "field 'txtTextCopy'"), R.id.txt_text_copy, "field 'txtTextCopy'", TextView.class);
        target.txtTextDelete = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_delete, "field 'txtTextDelete'"), R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        target.txtTextExtract = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_extract, "field 'txtTextExtract'"), R.id.txt_text_extract, "field 'txtTextExtract'", TextView.class);
        target.txtTextMore = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_more, "field 'txtTextMore'"), R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        target.txtTextMove = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_move, "field 'txtTextMove'"), R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        target.txtTextPast = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_past, "field 'txtTextPast'"), R.id.txt_text_past, "field 'txtTextPast'", TextView.class);
        target.txtTextSend = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_send, "field 'txtTextSend'"), R.id.txt_text_send, "field 'txtTextSend'", TextView.class);
        // Controls from here on are bound only for their click method, with no activity field. The
        // description therefore names just 'onClick', and the view reference survives only in this
        // binding.
        this.backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search icon's clicks reach onClick, while the search text itself lives in edtSearch
        // bound above.
        this.searchView = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        this.searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.backSearchView = Utils.findRequiredView(source, R.id.iv_back_search, "method 'onClick'");
        this.backSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The paste-cancel container is found by id lout_past_cancel. It sits apart from
        // lout_past, which is bound earlier with its own field.
        this.pasteCancelView = Utils.findRequiredView(source, R.id.lout_past_cancel, "method 'onClick'");
        this.pasteCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
