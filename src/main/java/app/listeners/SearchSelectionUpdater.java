/*
 * Applies a favourite-flag change, carried by a ResultMessage, to SearchActivity's result lists.
 * It marks the first matching item in allFiles, then the first matching item in filteredList. Only
 * the second match triggers an adapter update, for that single position. The match is on path,
 * ignoring case.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.util.ArrayList;

import callback.Callback;
import events.ResultMessage;
import model.FileItem2;

public class SearchSelectionUpdater implements Callback {
    public final SearchActivity activity;

    public SearchSelectionUpdater(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void accept(Object obj) {
        SearchActivity activity = this.activity;
        ResultMessage message = (ResultMessage) obj;
        String path = message.path;
        // A null or empty path leaves both lists untouched.
        if (path != null && !path.equalsIgnoreCase("")) {
            boolean favourite = message.favourite;
            String targetPath = message.path;
            ArrayList<FileItem2> allResults = activity.allFiles;
            // i is declared here but used only as the position in filteredList, so the index
            // passed to notifyItemChanged is the item's place in filteredList.
            int i = 0;
            if (allResults != null && allResults.size() != 0) {
                for (int index = 0; index < activity.allFiles.size(); index++) {
                    FileItem2 item = activity.allFiles.get(index);
                    String itemPath = item.path;
                    // The paths are compared ignoring case, so "/sdcard/A.txt" matches
                    // "/sdcard/a.txt", and only the first match is updated.
                    if (itemPath != null && itemPath.equalsIgnoreCase(targetPath)) {
                        item.favourite = favourite;
                        break;
                    }
                }
            }
            ArrayList<FileItem2> resultList = activity.filteredList;
            if (resultList != null && resultList.size() != 0) {
                for (; i < activity.filteredList.size(); i++) {
                    FileItem2 item = activity.filteredList.get(i);
                    String itemPath = item.path;
                    if (itemPath != null && itemPath.equalsIgnoreCase(targetPath)) {
                        item.favourite = favourite;
                        RecyclerView.Adapter adapter = activity.adapter;
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        // The method returns after the first filteredList match, so later items
                        // with the same path keep their old flag.
                        return;
                    }
                }
                return;
            }
        }
    }
}
