/*
 * Receives ScanResult events for the search screen and merges them into its lists. Each regular,
 * non-hidden file with a known type becomes a FileItem2 at the front of allFiles. Only the new
 * items whose name contains the current search text, ignoring case, are also put at the front of
 * filteredList. The adapter is then refreshed or created, and the empty view is toggled. A path
 * list in the same event is handed on to onPathsReceived separately, so one event can carry both
 * parts.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import java.io.File;
import java.util.ArrayList;

import callback.Callback;
import events.ScanResult;
import model.FileItem2;
import util.FileNameUtils;

public class SearchResultConsumer implements Callback {
    public final SearchActivity searchActivity;

    public SearchResultConsumer(SearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void accept(Object o) {
        // The cast assumes every value passed in is a ScanResult; any other type throws
        // ClassCastException.
        ScanResult scanResult2 = (ScanResult) o;
        SearchActivity searchActivity = this.searchActivity;
        ArrayList arrayList = new ArrayList();
        ArrayList<File> arrayList2 = scanResult2.files;
        if (!(arrayList2 == null || arrayList2.size() == 0)) {
            ArrayList arrayList3 = new ArrayList();
            ArrayList<File> arrayList4 = scanResult2.files;
            if (arrayList4 == null) {
                arrayList4 = new ArrayList<>();
            }
            for (int i = 0; i < arrayList4.size(); i++) {
                File file = arrayList4.get(i);
                // Names starting with "." are skipped entirely.
                if (!file.getName().startsWith(".")) {
                    // Only regular files with a non-null type are added. Anything that is not a
                    // file is never added. A listed file (the screen's own archive) is not added twice.
                    if (file.isFile() && !searchActivity.isListed(file.getAbsolutePath())) {
                        // A null type means the file is not one the screen shows, so it is
                        // dropped.
                        String fileType = FileNameUtils.getFileType(file.getPath());
                        if (fileType != null) {
                            FileItem2 fileItem = new FileItem2();
                            fileItem.name = file.getName();
                            fileItem.file = file;
                            fileItem.path = file.getAbsolutePath();
                            if (file.isDirectory()) {
                                fileItem.isDirectory = true;
                            } else {
                                fileItem.isDirectory = false;
                            }
                            fileItem.selected = false;
                            fileItem.checkboxVisible = false;
                            fileItem.fileType = fileType;
                            // Each new item goes to index 0, so the item scanned last ends up
                            // first.
                            searchActivity.allFiles.add(0, fileItem);
                            arrayList.add(fileItem);
                        }
                    } else {
                        boolean isDirectory = file.isDirectory();
                    }
                }
            }
            boolean hasResults = true;
            if (arrayList.size() != 0) {
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    // The filter is a case-insensitive substring test against the live search
                    // text; for example, "Report.ZIP" matches the query "zip". Items are inserted
                    // at index 0 in turn, so new matches a then b appear as b, a.
                    if (((FileItem2) arrayList.get
                            (i2)).name.toLowerCase().contains(searchActivity.edtSearch.getText().toString().toLowerCase())) {
                        searchActivity.filteredList.add(0, (FileItem2) arrayList.get(i2));
                    }
                }
            }
            RecyclerView.Adapter adapter = searchActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // With no adapter yet, the first result creates one instead of only notifying.
                searchActivity.initAdapter();
            }
            // The empty check looks at the whole filteredList, not just this batch, so earlier
            // matches keep the list visible.
            if (searchActivity.filteredList == null || searchActivity.filteredList.size() == 0) {
                hasResults = false;
            }
            if (hasResults) {
                searchActivity.recyclerView.setVisibility(View.VISIBLE);
                searchActivity.llEmpty.setVisibility(View.GONE);
            } else {
                searchActivity.recyclerView.setVisibility(View.GONE);
                searchActivity.llEmpty.setVisibility(View.VISIBLE);
            }
        }
        ArrayList<String> arrayList5 = scanResult2.paths;
        if (!(arrayList5 == null || arrayList5.size() == 0)) {
            ArrayList arrayList6 = new ArrayList();
            ArrayList<String> arrayList7 = scanResult2.paths;
            if (arrayList7 == null) {
                arrayList7 = new ArrayList<>();
            }
            // The path part runs even when the file part was empty or null, and only the list is
            // passed on.
            searchActivity.onPathsReceived(arrayList7);
        }
    }
}
