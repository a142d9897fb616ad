package listeners;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.StorageEvent;

/**
 * Documents deleted in another tab leave this tab's list too.
 */
public class StorageEventConsumer implements Callback {
    public final PdfFragment fragment;

    public StorageEventConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        fragment.removeDeletedItems(((StorageEvent) obj).paths);
    }
}
