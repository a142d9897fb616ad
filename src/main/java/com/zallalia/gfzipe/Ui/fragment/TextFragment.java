/*
 * Narrows the inherited document tab to .txt files. On create it subscribes to tab selections and
 * document events on the event bus. Both streams go to consumers tagged with the Text tab-type
 * string, and both share TextErrorCallback for errors.
 */
package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.TextErrorCallback;
import callbacks.DocumentCallback;
import events.DocumentEvent;
import events.TabSelection;
import listeners.DocumentEventConsumer;
import listeners.TabSelectionConsumer;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The Text tab: .txt files, with everything the PDF tab does; its rename goes through
 * TextRenameClickListener.
 */
public class TextFragment extends PdfFragment {
    public static final int flag = 0;
    /** The folder of the document being renamed; TextRenameClickListener resolves names in it. */
    public String currentPath;

    {
        // Runs after PdfFragment's constructor and before either constructor body here, so both
        // constructors get this list.
        pdfExtensions = new String[]{".txt"};
    }

    public TextFragment() {
    }

    public TextFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // super.onCreate runs first, so PdfFragment's own setup comes before these subscriptions;
        // each one is recorded against this fragment in EventBusHolder.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this, R.string.tab_type_selected_Text), TextErrorCallback.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this, R.string.tab_type_selected_Text), TextErrorCallback.INSTANCE));
    }
}
