/*
 * RefreshEventConsumer starts it on a new thread. The list is built locally from the _data column
 * alone, so fragment.items changes only in the posted UI-thread block, where it is replaced whole,
 * shown, then sorted.
 */
package listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zallalia.gfzipe.Ui.fragment.PdfFragment;

import java.io.File;
import java.util.ArrayList;

import model.FileItem;
import utils.PreferenceUtils;

/**
 * Worker-thread load of a documents tab: every indexed file whose name ends with one of the tab's
 * extensions becomes a FileItem (favourites starred). The list is replaced, shown and sorted with
 * the saved option on the UI thread.
 */
public class LoadFilesTask implements Runnable {
    public final PdfFragment fragment;

    public LoadFilesTask(PdfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final PdfFragment fragment = this.fragment;
        final FragmentActivity activity = fragment.getActivity();
        final ArrayList<FileItem> list = new ArrayList<>();
        ArrayList<String> favourites = PreferenceUtils.getFavourites(activity);
        // A missing favourites list counts as empty, so no item is starred.
        if (favourites == null) {
            favourites = new ArrayList<>();
        }
        Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Null paths are skipped, and the suffix check runs first so only matching paths
                // reach the File calls.
                if (path != null && fragment.hasSuffix(fragment.pdfExtensions, path)) {
                    File file = new File(path);
                    // isFile is false for a missing file or a directory, so neither becomes an
                    // item.
                    if (file.isFile()) {
                        FileItem item = new FileItem();
                        item.name = file.getName();
                        item.path = file.getPath();
                        item.size = file.length();
                        item.date = file.lastModified();
                        item.favourite = favourites.contains(file.getPath());
                        list.add(item);
                    }
                }
            }
            // A null cursor leaves the list empty, which still clears the tab's items below.
            cursor.close();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.items.clear();
                fragment.items.addAll(list);
                fragment.setupList();
                // The saved sort option is applied after setupList, on the list just shown.
                fragment.handleSortOption(PreferenceUtils.getSortType(activity));
            }
        });
    }
}
