package listeners;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import callback.Callback;
import events.FileRenamedEvent;
import model.FileItem;

/**
 * A document renamed in another tab or screen takes its new path and name in this tab too.
 */
public class FileRenamedConsumer implements Callback {
    public final PdfFragment fragment;

    public FileRenamedConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        FileRenamedEvent event = (FileRenamedEvent) obj;
        for (int i = 0; i < fragment.items.size(); i++) {
            FileItem item = fragment.items.get(i);
            if (event.oldFile.getPath().equalsIgnoreCase(item.path)) {
                item.path = event.newFile.getPath();
                item.name = event.newFile.getName();
                fragment.pdfAdapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
