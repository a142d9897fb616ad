/*
 * Connects ImageActivity to the views of activity_audio and routes its clicks. The constructor
 * looks up each view by id in source, casts it to the field's type and stores it in the matching
 * field of target. It then gives each of eleven ids a debounced click listener that forwards to
 * target.onClick. Every lookup is a required one, so the layout must already be set when the
 * constructor runs. unbind does nothing, so fields and listeners stay in place afterwards.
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

import com.zallalia.gfzipe.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ImageActivity's @BindView fields from activity_audio and sends the clicks of its eleven
 * @OnClick views to ImageActivity.onClick.
 */
public class ImageActivity_ViewBinding implements Unbinder {

    /**
     * target receives the views and the click callbacks, and source is the root view the ids are
     * searched under. Every field assignment repeats the same pattern, so an added field needs one
     * more line of the same shape and a view with that id in activity_audio.
     */
    public ImageActivity_ViewBinding(final ImageActivity target, View source) {
        // findRequiredView throws an IllegalStateException naming the description string when the
        // id is absent. castView also takes the id and description so that a view of the wrong
        // class is reported with the field's name.
        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.ivMore = Utils.castView(Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore'"), R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.txtHeaderTitle = Utils.castView(Utils.findRequiredView(source, R.id.txt_header_title, "field 'txtHeaderTitle'"), R.id.txt_header_title, "field 'txtHeaderTitle'", TextView.class);
        target.loutToolbar = Utils.castView(Utils.findRequiredView(source, R.id.lout_toolbar, "field 'loutToolbar'"), R.id.lout_toolbar, "field 'loutToolbar'", RelativeLayout.class);
        target.ivCheckAll = Utils.castView(Utils.findRequiredView(source, R.id.iv_check_all, "field 'ivCheckAll'"), R.id.iv_check_all, "field 'ivCheckAll'", ImageView.class);
        target.ivUncheck = Utils.castView(Utils.findRequiredView(source, R.id.iv_uncheck, "field 'ivUncheck'"), R.id.iv_uncheck, "field 'ivUncheck'", ImageView.class);
        target.ivFavUnfill = Utils.castView(Utils.findRequiredView(source, R.id.iv_fav_unfill, "field 'ivFavUnfill'"), R.id.iv_fav_unfill, "field 'ivFavUnfill'", ImageView.class);
        target.ivFavFill = Utils.castView(Utils.findRequiredView(source, R.id.iv_fav_fill, "field 'ivFavFill'"), R.id.iv_fav_fill, "field 'ivFavFill'", ImageView.class);
        // Only some of the bottom bar's icon and label views are bound here: the extract icon,
        // label and layout are not among them, so those fields of target are not set by this
        // binding.
        target.imgSend = Utils.castView(Utils.findRequiredView(source, R.id.img_send, "field 'imgSend'"), R.id.img_send, "field 'imgSend'", ImageView.class);
        target.imgMove = Utils.castView(Utils.findRequiredView(source, R.id.img_move, "field 'imgMove'"), R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete'"), R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgCopy = Utils.castView(Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy'"), R.id.img_copy, "field 'imgCopy'", ImageView.class);
        target.imgMore = Utils.castView(Utils.findRequiredView(source, R.id.img_more, "field 'imgMore'"), R.id.img_more, "field 'imgMore'", ImageView.class);
        target.imgCompress = Utils.castView(Utils.findRequiredView(source, R.id.img_compress, "field 'imgCompress'"), R.id.img_compress, "field 'imgCompress'", ImageView.class);
        target.llBottomOption = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_option, "field 'llBottomOption'"), R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.loutSend = Utils.castView(Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend'"), R.id.lout_send, "field 'loutSend'", LinearLayout.class);
        target.loutMove = Utils.castView(Utils.findRequiredView(source, R.id.lout_move, "field 'loutMove'"), R.id.lout_move, "field 'loutMove'", LinearLayout.class);
        target.loutDelete = Utils.castView(Utils.findRequiredView(source, R.id.lout_delete, "field 'loutDelete'"), R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
        target.loutCopy = Utils.castView(Utils.findRequiredView(source, R.id.lout_copy, "field 'loutCopy'"), R.id.lout_copy, "field 'loutCopy'", LinearLayout.class);
        target.loutMore = Utils.castView(Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore'"), R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        target.loutCompress = Utils.castView(Utils.findRequiredView(source, R.id.lout_compress, "field 'loutCompress'"), R.id.lout_compress, "field 'loutCompress'", LinearLayout.class);
        target.llEmpty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.txtTextSend = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_send, "field 'txtTextSend'"), R.id.txt_text_send, "field 'txtTextSend'", TextView.class);
        target.txtTextMove = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_move, "field 'txtTextMove'"), R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        target.txtTextDelete = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_delete, "field 'txtTextDelete'"), R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        target.txtTextCopy = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_copy, "field 'txtTextCopy'"), R.id.txt_text_copy, "field 'txtTextCopy'", TextView.class);
        target.txtTextMore = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_more, "field 'txtTextMore'"), R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        target.txtTextCompress = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_compress, "field 'txtTextCompress'"), R.id.txt_text_compress, "field 'txtTextCompress'", TextView.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.txtSelect = Utils.castView(Utils.findRequiredView(source, R.id.txt_select, "field 'txtSelect'"), R.id.txt_select, "field 'txtSelect'", AppCompatTextView.class);
        target.loutSelected = Utils.castView(Utils.findRequiredView(source, R.id.lout_selected, "field 'loutSelected'"), R.id.lout_selected, "field 'loutSelected'", RelativeLayout.class);
        target.llFavourite = Utils.castView(Utils.findRequiredView(source, R.id.ll_favourite, "field 'llFavourite'"), R.id.ll_favourite, "field 'llFavourite'", RelativeLayout.class);
        // These eleven ids are the ones whose clicks reach ImageActivity.onClick; a view left out
        // of the array gets no listener from this binding.
        for (int id : new int[]{R.id.ll_check_all, R.id.iv_close, R.id.iv_more, R.id.iv_back, R.id.ll_favourite, R.id.lout_compress, R.id.lout_copy, R.id.lout_delete, R.id.lout_more, R.id.lout_move, R.id.lout_send}) {
            // ButterKnife's DebouncingOnClickListener drops a click that arrives before the
            // previous one has been released on the main thread. A quick double tap therefore runs
            // onClick only once, and so does a tap on two bound views at the same moment.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The clicked view itself is passed on, so ImageActivity tells the buttons
                    // apart by v.getId().
                    target.onClick(v);
                }
            });
        }
    }

    /**
     * Nothing is released: the fields keep their views and the listeners stay attached until the
     * activity is gone.
     */
    @Override
    public void unbind() {
    }
}
