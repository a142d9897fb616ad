package com.zallalia.gfzipe.Ui.fragment;

import android.os.Bundle;

import com.zallalia.gfzipe.R;

import app.gallery.helpers.ObservableUtils;
import app.ui.listener.ExcelErrorCallback;
import callbacks.DocumentCallback;
import events.DocumentEvent;
import events.TabSelection;
import listeners.DocumentEventConsumer;
import listeners.TabSelectionConsumer;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;

/**
 * The Excel tab: .xls and .xlsx files, with everything the PDF tab does; its "more" menu is
 * ExcelMenuListener.
 */
public class ExcelFragment extends PdfFragment {
    public static final int flag = 0;

    {
        pdfExtensions = new String[]{".xls", ".xlsx"};
    }

    public ExcelFragment() {
    }

    public ExcelFragment(DocumentCallback listener) {
        super(listener);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(TabSelection.class).subscribeOn(Schedulers.io())).subscribe(new TabSelectionConsumer(this, R.string.tab_type_selected_Excel), ExcelErrorCallback.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(DocumentEvent.class).subscribeOn(Schedulers.io())).subscribe(new DocumentEventConsumer(this, R.string.tab_type_selected_Excel), ExcelErrorCallback.INSTANCE));
    }

    /** Leaves selection mode before the rename dialog opens; selectedIndex still names the file. */
    public void prepareRename() {
        clearSelection();
    }
}
