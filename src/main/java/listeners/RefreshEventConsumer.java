package listeners;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;

/**
 * Loads the tab's list again from the media index.
 */
public class RefreshEventConsumer implements Callback {
    public final PdfFragment fragment;

    public RefreshEventConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        new Thread(new LoadFilesTask(fragment)).start();
    }
}
