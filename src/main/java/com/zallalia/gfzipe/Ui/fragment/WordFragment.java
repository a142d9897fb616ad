/*
 * Narrows the inherited document tab to Word files (.doc, .docx). On create it subscribes to tab
 * selections and document events, both passed to consumers tagged with the Word tab-type string.
 * Errors from the tab stream go to WordErrorCallback, and errors from the document stream go to
 * WordErrorLogger.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.WordErrorCallback;
import app.ui.listener.WordErrorLogger;
import callbacks.DocumentCallback;
import events.DocumentEvent;
import events.TabSelection;
import listeners.DocumentEventConsumer;
import listeners.TabSelectionConsumer;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The Word tab: .doc and .docx files, with everything the PDF tab does. Select all and leaving
 * selection mode reach it under its own tab type.
 */
public class WordFragment extends PdfFragment {
    public static final int flag = 0;

    {
        // Set in an instance initializer, which runs after PdfFragment's constructor, so both
        // constructors here end up with this list.
        pdfExtensions = new String[]{".doc", ".docx"};
    }

    public WordFragment() {
    }

    public WordFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this, R.string.tab_type_selected_Word), WordErrorCallback.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this, R.string.tab_type_selected_Word), WordErrorLogger.INSTANCE));
    }
}
