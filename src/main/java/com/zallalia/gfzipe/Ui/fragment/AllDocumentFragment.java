/*
 * Shows the All tab of the document screen by reusing PdfFragment with a wider extension list set
 * in an instance initializer. onCreate adds two event-bus subscriptions tied to this fragment:
 * DocResult events go to AllDocumentResultCallback, and TabSelection events go to
 * TabSelectionConsumer keyed by the All tab string.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.AllDocumentErrorCallback;
import app.ui.listener.AllDocumentErrorLogger;
import app.ui.listener.AllDocumentResultCallback;
import callbacks.DocumentCallback;
import events.DocResult;
import events.TabSelection;
import listeners.TabSelectionConsumer;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The All tab: every document kind of the other tabs, with everything the PDF tab does; leaving
 * selection mode reaches it as a DocResult.
 */
public class AllDocumentFragment extends PdfFragment {
    public static final int flag = 0;

    {
        // Instance initializers run after PdfFragment's constructor has returned, so these nine
        // suffixes replace whatever list the parent set before any loading uses it.
        pdfExtensions = new String[]{".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".xml"};
    }

    public AllDocumentFragment() {
    }

    public AllDocumentFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocResult.class).subscribeOn(Schedulers.io())).subscribe(new AllDocumentResultCallback(this), AllDocumentErrorCallback.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this, R.string.tab_type_selected_All), AllDocumentErrorLogger.INSTANCE));
    }
}
