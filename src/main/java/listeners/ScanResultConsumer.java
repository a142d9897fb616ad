package listeners;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;
import com.zallalia.gfzipe.Ui.fragment.PptFragment;

import java.io.File;
import java.util.ArrayList;

import callback.Callback;
import events.ScanResult;
import model.FileItem;
import utils.PreferenceUtils;

/**
 * New files of the tab's kinds (copied, moved or extracted elsewhere) join the top of the list,
 * which is shown and sorted again; paths the scan reports as gone leave it. Type 3 only removes.
 */
public class ScanResultConsumer implements Callback {
    public final PdfFragment fragment;

    public ScanResultConsumer(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PdfFragment fragment = this.fragment;
        ScanResult scanResult = (ScanResult) obj;
        // The PPT tab adds its scanned files through its own PptScanCallback.
        if (fragment instanceof PptFragment) {
            return;
        }
        if (scanResult.type != 3) {
            ArrayList<String> favourites = PreferenceUtils.getFavourites(fragment.getActivity());
            boolean added = false;
            for (File file : scanResult.files) {
                if (file.isFile() && fragment.hasSuffix(fragment.pdfExtensions, file.getPath())) {
                    FileItem item = new FileItem();
                    item.name = file.getName();
                    item.path = file.getPath();
                    item.size = file.length();
                    item.date = file.lastModified();
                    item.favourite = favourites != null && favourites.contains(file.getPath());
                    fragment.items.add(0, item);
                    added = true;
                }
            }
            if (added) {
                fragment.setupList();
                fragment.handleSortOption(PreferenceUtils.getSortType(fragment.getActivity()));
            }
        }
        fragment.removeDeletedItems(scanResult.paths);
    }
}
