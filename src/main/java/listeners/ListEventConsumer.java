/*
 * Casts each received object to ListEvent and passes its sortType to the fragment's
 * handleSortOption; any other type fails the cast.
 */
package listeners;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.ListEvent;

/**
 * The sort sheet's new option re-sorts the tab.
 */
public class ListEventConsumer implements Callback {
    public final PdfFragment fragment;

    public ListEventConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.handleSortOption(((ListEvent) obj).sortType);
    }
}
