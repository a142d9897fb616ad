package listeners;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.DocumentEvent;

/**
 * Leaves selection mode when the documents screen closes the selection of this consumer's tab
 * (the PDF tab unless another tab type is given).
 */
public class DocumentEventConsumer implements Callback {
    public final PdfFragment fragment;
    public final int tabType;

    /**
     * The PDF tab's own subscription. The other tabs inherit it and subscribe again with their own
     * type, so for them this one does nothing.
     */
    public DocumentEventConsumer(PdfFragment fragment) {
        this(fragment, fragment.getClass() == PdfFragment.class ? R.string.tab_type_selected_Pdf : 0);
    }

    public DocumentEventConsumer(PdfFragment fragment, int tabType) {
        this.fragment = fragment;
        this.tabType = tabType;
    }

    @Override
    public final void accept(Object obj) {
        DocumentEvent event = (DocumentEvent) obj;
        if (tabType != 0 && event.type.equalsIgnoreCase(fragment.getString(tabType))) {
            fragment.clearSelection();
        }
    }
}
