/*
 * Removes deleted files, delivered as a DeletedFilesEvent of paths, from the storage screen's
 * displayed list, then redraws the list and switches between it and the empty view. Each path
 * removes its first case-insensitive match. The entries then at indexes 1 and 0 are checked
 * against the same path and removed too.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import events.DeletedFilesEvent;
import com.zallalia.gfzipe.Ui.activity.StorageActivity;
import callback.Callback;

import java.util.ArrayList;
import java.util.Objects;

public class StorageRemoveCallback implements Callback {
    public final StorageActivity activity;

    public StorageRemoveCallback(StorageActivity storageActivity) {
        this.activity = storageActivity;
    }

    @Override
    public final void accept(Object obj) {
        StorageActivity storageActivity = this.activity;
        DeletedFilesEvent deletedFilesEvent = (DeletedFilesEvent) obj;
        Objects.requireNonNull(storageActivity);
        if (deletedFilesEvent.paths != null && deletedFilesEvent.paths.size() != 0) {
            ArrayList<String> arrayList = new ArrayList();
            ArrayList<String> arrayList2 = deletedFilesEvent.paths;
            // With no displayed entries, the method returns before the adapter refresh and the
            // empty-view switch.
            if (storageActivity.displayedFiles == null || storageActivity.displayedFiles.size() == 0) {
                return;
            }
            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                int i3 = 0;
                while (true) {
                    if (i3 < storageActivity.displayedFiles.size()) {
                        // Null entries are skipped while searching for the match.
                        if (storageActivity.displayedFiles.get(i3) != null && storageActivity.displayedFiles.get(i3).path.equalsIgnoreCase(arrayList2.get(i2))) {
                            storageActivity.displayedFiles.remove(i3);
                            try {
                                // Example: with [A, B, B] and deleted path B, the match at index 1
                                // goes first, leaving [A, B]; index 1 is B again and is removed,
                                // giving [A]; A at index 0 does not match.
                                if (storageActivity.displayedFiles.size() != 1 && 1 < storageActivity.displayedFiles.size() && storageActivity.displayedFiles.get(1).path.equalsIgnoreCase(arrayList2.get(i2))) {
                                    storageActivity.displayedFiles.remove(1);
                                }
                                if (storageActivity.displayedFiles.size() != 0 && storageActivity.displayedFiles.get(0).path.equalsIgnoreCase(arrayList2.get(i2))) {
                                    storageActivity.displayedFiles.remove(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        } else {
                            i3++;
                        }
                    } else {
                        // Path is not in the list; go on with the next one.
                        break;
                    }
                }
            }
            // The whole list is rebound once after all paths are processed, since the removals
            // have shifted positions.
            RecyclerView.Adapter adapter = storageActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (storageActivity.displayedFiles == null || storageActivity.displayedFiles.size() == 0) {
                storageActivity.recyclerView.setVisibility(View.GONE);
                storageActivity.llEmpty.setVisibility(View.VISIBLE);
            } else {
                storageActivity.recyclerView.setVisibility(View.VISIBLE);
                storageActivity.llEmpty.setVisibility(View.GONE);
            }
        }
    }
}
