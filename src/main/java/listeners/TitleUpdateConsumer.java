/*
 * Writes the title of each posted TitleUpdate into the header text of the activity that hosts the
 * documents tab.
 */
package listeners;

import com.zallalia.gfzipe.Ui.activity.DocumentActivity;
import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.TitleUpdate;

/**
 * Shows the posted title in the documents screen's toolbar.
 */
public class TitleUpdateConsumer implements Callback {
    public final PdfFragment fragment;

    public TitleUpdateConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment's listener is cast to DocumentActivity, so any other host throws
     * ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((DocumentActivity) fragment.listener).txtHeaderTitle.setText(((TitleUpdate) obj).title);
    }
}
