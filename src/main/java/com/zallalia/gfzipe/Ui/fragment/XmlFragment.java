/*
 * Narrows the inherited document tab to .xml files and, on create, adds four event-bus
 * subscriptions. Renames go to XmlRenameCallback and title updates to XmlTitleCallback. Tab
 * selections and document events go to consumers tagged with the XML tab-type string.
 * onTitleUpdate casts the inherited listener field to DocumentActivity and writes into its toolbar
 * title, so any other listener type makes it throw ClassCastException.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.DocumentActivity;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.XmlRenameCallback;
import app.ui.listener.XmlTitleCallback;
import callbacks.DocumentCallback;
import events.DocumentEvent;
import events.FileRenamedEvent;
import events.TabSelection;
import events.TitleUpdate;
import listeners.DocumentEventConsumer;
import listeners.DocumentEventErrorHandler;
import listeners.FileRenamedErrorHandler;
import listeners.TabSelectionConsumer;
import listeners.TabSelectionErrorHandler;
import listeners.TitleUpdateErrorHandler;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The XML tab: .xml files, with everything the PDF tab does; renames and titles also reach it
 * through XmlRenameCallback and XmlTitleCallback.
 */
public class XmlFragment extends PdfFragment {

    {
        // Runs after PdfFragment's constructor and before either constructor body, so both
        // constructors get this list.
        pdfExtensions = new String[]{".xml"};
    }

    public XmlFragment() {
    }

    public XmlFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each stream is subscribed on the io scheduler, wrapped by ObservableUtils, and recorded
        // against this fragment in EventBusHolder, with a separate error handler for each event
        // type.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(FileRenamedEvent.class).subscribeOn(Schedulers.io())).subscribe(new XmlRenameCallback(this), FileRenamedErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TitleUpdate.class).subscribeOn(Schedulers.io())).subscribe(new XmlTitleCallback(this), TitleUpdateErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this, R.string.tab_type_selected_Xml), TabSelectionErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this, R.string.tab_type_selected_Xml), DocumentEventErrorHandler.INSTANCE));
    }

    /** Shows title in the documents screen's toolbar. */
    public void onTitleUpdate(String title) {
        ((DocumentActivity) this.listener).txtHeaderTitle.setText(title);
    }
}
