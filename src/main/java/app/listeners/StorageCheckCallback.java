/*
 * Applies a favourite change, received as a ResultMessage, to the storage screen. The flag is set
 * on the first entry with the same path in the full file list and then in the displayed list,
 * where only the changed row is redrawn.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import events.ResultMessage;
import model.FileItem2;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import callback.Callback;

import java.util.Objects;

public class StorageCheckCallback implements Callback {
    public final StorageActivity activity;

    public StorageCheckCallback(StorageActivity storageActivity) {
        this.activity = storageActivity;
    }

    @Override
    public final void accept(Object obj) {
        StorageActivity storageActivity = this.activity;
        ResultMessage resultMessage = (ResultMessage) obj;
        Objects.requireNonNull(storageActivity);
        // Paths compare ignoring case, so a message for /sdcard/A.zip also updates an entry stored
        // as /SDCARD/a.zip; a null or empty path changes nothing.
        if (resultMessage.path != null && !resultMessage.path.equalsIgnoreCase("")) {
            String path = resultMessage.path;
            boolean bool = resultMessage.favourite;
            if (storageActivity.allFiles != null && storageActivity.allFiles.size() != 0) {
                for (int i9 = 0; i9 < storageActivity.allFiles.size(); i9++) {
                    FileItem2 fileItem2 = storageActivity.allFiles.get(i9);
                    if (fileItem2.path != null && fileItem2.path.equalsIgnoreCase(path)) {
                        fileItem2.favourite = bool;
                        break;
                    }
                }
            }
            // An empty displayed list ends the call here, after the full list has already been
            // updated.
            if (storageActivity.displayedFiles == null || storageActivity.displayedFiles.size() == 0) {
                return;
            }
            for (int i10 = 0; i10 < storageActivity.displayedFiles.size(); i10++) {
                if (storageActivity.displayedFiles.get(i10) != null) {
                    FileItem2 fileItem22 = storageActivity.displayedFiles.get(i10);
                    if (fileItem22.path != null && fileItem22.path.equalsIgnoreCase(path)) {
                        fileItem22.favourite = bool;
                        RecyclerView.Adapter adapter = storageActivity.adapter;
                        if (adapter != null) {
                            // notifyItemChanged on the single matching position avoids rebinding
                            // the whole list; the loop stops at the first match.
                            adapter.notifyItemChanged(i10);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }
}
