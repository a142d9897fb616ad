/*
 * Wires fragment_document into PdfFragment's fields in ButterKnife's binding style: the
 * constructor looks up each view by id, checks its type and assigns it to the target. The six
 * bottom-bar layouts share one debouncing listener that forwards to target.onClick. The raw option
 * views are kept in fields so that unbind can detach their listeners, null every bound field and
 * drop the target. Because the document tabs extend PdfFragment, this single binding serves all of
 * them.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zallalia.gfzipe.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the views of fragment_document into the fields of PdfFragment (and of the other document
 * tabs, which extend it) and sends the clicks of the six bottom-bar options to target.onClick.
 */
public class PdfFragment_ViewBinding implements Unbinder {

    /**
     * The six clickable option views are kept here only so that unbind can remove their listeners.
     */
    public View compressView, copyView, deleteView, moreView, moveView, sendView;

    private PdfFragment target;

    public PdfFragment_ViewBinding(final PdfFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not of the given class; the quoted field names appear only in those error
        // messages.
        target.imgCompress = Utils.castView(Utils.findRequiredView(source, R.id.img_compress, "field 'imgCompress'"), R.id.img_compress, "field 'imgCompress'", ImageView.class);
        target.imgCopy = Utils.castView(Utils.findRequiredView(source, R.id.img_copy, "field 'imgCopy'"), R.id.img_copy, "field 'imgCopy'", ImageView.class);
        target.imgDelete = Utils.castView(Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete'"), R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.imgMore = Utils.castView(Utils.findRequiredView(source, R.id.img_more, "field 'imgMore'"), R.id.img_more, "field 'imgMore'", ImageView.class);
        target.imgMove = Utils.castView(Utils.findRequiredView(source, R.id.img_move, "field 'imgMove'"), R.id.img_move, "field 'imgMove'", ImageView.class);
        target.imgSend = Utils.castView(Utils.findRequiredView(source, R.id.img_send, "field 'imgSend'"), R.id.img_send, "field 'imgSend'", ImageView.class);

        target.llBottomOption = Utils.castView(Utils.findRequiredView(source, R.id.ll_bottom_option, "field 'llBottomOption'"), R.id.ll_bottom_option, "field 'llBottomOption'", LinearLayout.class);
        target.llEmpty = Utils.castView(Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);

        // All six options call the same target.onClick, which tells them apart by the view's id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        };
        // Each option view is bound as a field and then given the shared listener; all six follow
        // this same three-step pattern.
        compressView = Utils.findRequiredView(source, R.id.lout_compress, "field 'loutCompress' and method 'onClick'");
        target.loutCompress = Utils.castView(compressView, R.id.lout_compress, "field 'loutCompress'", LinearLayout.class);
        compressView.setOnClickListener(click);
        copyView = Utils.findRequiredView(source, R.id.lout_copy, "field 'loutCopy' and method 'onClick'");
        target.loutCopy = Utils.castView(copyView, R.id.lout_copy, "field 'loutCopy'", LinearLayout.class);
        copyView.setOnClickListener(click);
        deleteView = Utils.findRequiredView(source, R.id.lout_delete, "field 'loutDelete' and method 'onClick'");
        target.loutDelete = Utils.castView(deleteView, R.id.lout_delete, "field 'loutDelete'", LinearLayout.class);
        deleteView.setOnClickListener(click);
        moreView = Utils.findRequiredView(source, R.id.lout_more, "field 'loutMore' and method 'onClick'");
        target.loutMore = Utils.castView(moreView, R.id.lout_more, "field 'loutMore'", LinearLayout.class);
        moreView.setOnClickListener(click);
        moveView = Utils.findRequiredView(source, R.id.lout_move, "field 'loutMove' and method 'onClick'");
        target.loutMove = Utils.castView(moveView, R.id.lout_move, "field 'loutMove'", LinearLayout.class);
        moveView.setOnClickListener(click);
        sendView = Utils.findRequiredView(source, R.id.lout_send, "field 'loutSend' and method 'onClick'");
        target.loutSend = Utils.castView(sendView, R.id.lout_send, "field 'loutSend'", LinearLayout.class);
        sendView.setOnClickListener(click);

        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        target.txtTextCompress = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_compress, "field 'txtTextCompress'"), R.id.txt_text_compress, "field 'txtTextCompress'", TextView.class);
        target.txtTextCopy = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_copy, "field 'txtTextCopy'"), R.id.txt_text_copy, "field 'txtTextCopy'", TextView.class);
        target.txtTextDelete = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_delete, "field 'txtTextDelete'"), R.id.txt_text_delete, "field 'txtTextDelete'", TextView.class);
        target.txtTextMore = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_more, "field 'txtTextMore'"), R.id.txt_text_more, "field 'txtTextMore'", TextView.class);
        target.txtTextMove = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_move, "field 'txtTextMove'"), R.id.txt_text_move, "field 'txtTextMove'", TextView.class);
        target.txtTextSend = Utils.castView(Utils.findRequiredView(source, R.id.txt_text_send, "field 'txtTextSend'"), R.id.txt_text_send, "field 'txtTextSend'", TextView.class);
    }

    @Override
    public void unbind() {
        PdfFragment target = this.target;
        // A null target means the binding was already undone, so a second call returns without
        // effect.
        if (target == null) return;
        this.target = null;

        target.imgCompress = null;
        target.imgCopy = null;
        target.imgDelete = null;
        target.imgMore = null;
        target.imgMove = null;
        target.imgSend = null;
        target.llBottomOption = null;
        target.llEmpty = null;
        target.loutCompress = null;
        target.loutCopy = null;
        target.loutDelete = null;
        target.loutMore = null;
        target.loutMove = null;
        target.loutSend = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.txtTextCompress = null;
        target.txtTextCopy = null;
        target.txtTextDelete = null;
        target.txtTextMore = null;
        target.txtTextMove = null;
        target.txtTextSend = null;

        // Removing the listeners breaks the path from the views back to the fragment through the
        // shared click listener.
        compressView.setOnClickListener(null);
        compressView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        moveView.setOnClickListener(null);
        moveView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
