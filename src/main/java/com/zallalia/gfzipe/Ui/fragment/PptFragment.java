/*
 * Narrows the inherited document tab to PowerPoint files by replacing pdfExtensions in an instance
 * initializer. On create it adds three event-bus subscriptions on top of PdfFragment's own setup:
 * scan results go to PptScanCallback, tab selections to PptTabCallback, and document events to
 * DocumentEventConsumer tagged with the PPT tab-type string. Each stream has its own error-handler
 * singleton.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.PptScanCallback;
import app.ui.listener.PptTabCallback;
import callbacks.DocumentCallback;
import events.DocumentEvent;
import events.ScanResult;
import events.TabSelection;
import listeners.DocumentEventConsumer;
import listeners.DocumentEventErrorHandler;
import listeners.ScanResultErrorHandler;
import listeners.TabSelectionErrorHandler;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The PPT tab: .ppt and .pptx files, with everything the PDF tab does; scans and select all reach
 * it through PptScanCallback and PptTabCallback.
 */
public class PptFragment extends PdfFragment {
    public static final int flag = 0;

    {
        // Instance initializers run after PdfFragment's constructor returns and before either
        // constructor body here, so both constructors end up with this list.
        pdfExtensions = new String[]{".ppt", ".pptx"};
    }

    public PptFragment() {
    }

    public PptFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each stream is subscribed on the io scheduler, wrapped by ObservableUtils, and recorded
        // against this fragment in EventBusHolder.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new PptScanCallback(this), ScanResultErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new PptTabCallback(this), TabSelectionErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this, R.string.tab_type_selected_Ppt), DocumentEventErrorHandler.INSTANCE));
    }
}
