package listeners;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.TabSelection;

/**
 * Select all or clear all in this consumer's tab (the PDF tab unless another tab type is given),
 * then updates the bars.
 */
public class TabSelectionConsumer implements Callback {
    public final PdfFragment fragment;
    public final int tabType;

    /**
     * The PDF tab's own subscription. The other tabs inherit it and subscribe again with their own
     * type, so for them this one does nothing.
     */
    public TabSelectionConsumer(PdfFragment fragment) {
        this(fragment, fragment.getClass() == PdfFragment.class ? R.string.tab_type_selected_Pdf : 0);
    }

    public TabSelectionConsumer(PdfFragment fragment, int tabType) {
        this.fragment = fragment;
        this.tabType = tabType;
    }

    @Override
    public final void accept(Object obj) {
        TabSelection tabSelection = (TabSelection) obj;
        if (tabType != 0 && tabSelection.tabName.equalsIgnoreCase(fragment.getString(tabType))) {
            for (int i = 0; i < fragment.items.size(); i++) {
                fragment.items.get(i).selected = tabSelection.selected;
            }
            if (fragment.pdfAdapter != null) {
                fragment.pdfAdapter.notifyDataSetChanged();
            }
            fragment.updateSelection();
        }
    }
}
