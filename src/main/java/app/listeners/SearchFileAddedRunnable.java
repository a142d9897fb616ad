/*
 * Finishes a background file task on the search screen. It registers the produced path with the
 * media scanner and the event bus, deletes the inputs unless the action type is 1, and adds a
 * FileItem2 for the result to the search lists. It then refreshes the adapter and dismisses the
 * progress dialog. A null result path skips everything after onTaskFinished, including dismissing
 * the dialog.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import events.ScanResult;
import model.FileItem2;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;
import utils.EventBusHolder;
import utils.FileUtils;
import util.FileNameUtils;

import java.io.File;

public class SearchFileAddedRunnable implements Runnable {
    public final SearchActivity activity;
    public final String path;
    public final File file;
    public final File secondFile;

    public SearchFileAddedRunnable(SearchActivity searchActivity, String str, File file, File file2) {
        this.activity = searchActivity;
        this.path = str;
        this.file = file;
        this.secondFile = file2;
    }

    @Override
    public final void run() {
        SearchActivity searchActivity = this.activity;
        String str = this.path;
        File file = this.file;
        File file2 = this.secondFile;
        // onTaskFinished runs first, whatever the result.
        searchActivity.onTaskFinished();
        if (str != null) {
            MediaScannerConnection.scanFile(searchActivity, new String[]{str}, null, SearchMediaScanListener2.INSTANCE);
            EventBusHolder holder = EventBusHolder.getInstance();
            ScanResult scanResult = new ScanResult(str);
            holder.post(scanResult);
            // Any action type other than 1 removes both input files; each deleted path is
            // rescanned so the media index drops it, the second file before the first.
            if (searchActivity.actionType != 1) {
                boolean isFileDeleted = FileUtils.deleteFile(file, searchActivity);
                if (file2 != null && FileUtils.deleteFile(file2, searchActivity)) {
                    MediaScannerConnection.scanFile(searchActivity, new String[]{file2.getPath()}, null, SearchMediaScanListener.INSTANCE);
                }
                if (isFileDeleted) {
                    MediaScannerConnection.scanFile(searchActivity, new String[]{file.getPath()}, null, SearchScanListener.INSTANCE);
                }
            }
            // The new entry is built fresh with favourite, selection and checkbox flags off, and
            // its type comes from FileNameUtils.getFileType on the path.
            File newFile = new File(str);
            String type = FileNameUtils.getFileType(newFile.getPath());
            FileItem2 item = new FileItem2();
            item.name = newFile.getName();
            item.file = newFile;
            item.path = newFile.getAbsolutePath();
            item.favourite = false;
            if (newFile.isDirectory()) {
                item.isDirectory = true;
            } else {
                item.isDirectory = false;
            }
            item.selected = false;
            item.checkboxVisible = false;
            item.fileType = type;
            searchActivity.allFiles.add(item);
            // Only an empty search box shows the new item at once; with a query typed, the item
            // enters the full list but not the filtered results.
            if (searchActivity.edtSearch.getText().toString().length() == 0) {
                searchActivity.filteredList.add(item);
            }
            RecyclerView.Adapter adapter = searchActivity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (searchActivity.progressDialog.isShowing()) {
                searchActivity.progressDialog.dismiss();
            }
            Toast.makeText(searchActivity, searchActivity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
        }
    }
}
