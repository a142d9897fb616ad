/*
 * Merges a ScanResult into PptFragment's list. Each scanned regular file whose path passes
 * hasSuffix against pdfExtensions becomes a FileItem with name, path, size, date, type and
 * favourite flag, and is inserted at the front of fragment.items. After each scanned file the list
 * is refreshed or created, the empty view toggled and the saved sort reapplied. Paths listed in
 * the result are then passed to removeDeletedItems.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.Ui.fragment.PptFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import callback.Callback;
import events.ScanResult;
import util.FileNameUtils;
import model.FileItem;
import utils.PreferenceUtils;

public class PptScanCallback implements Callback {
    public final PptFragment fragment;

    public PptScanCallback(PptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        PptFragment fragment = this.fragment;
        ScanResult scanResult = (ScanResult) obj;
        Objects.requireNonNull(fragment);
        // When files is null or empty nothing runs, including the removal of deleted paths.
        if (scanResult.files != null && scanResult.files.size() != 0) {
            new ArrayList();
            ArrayList<File> files = scanResult.files;
            if (files == null) {
                files = new ArrayList<>();
            }
            // Favourites are compared as paths. A null list becomes empty, which marks every item
            // as not a favourite.
            ArrayList<String> favList = PreferenceUtils.getFavourites(fragment.getActivity());
            if (favList == null) {
                favList = new ArrayList<>();
            }
            int i = 0;
            while (i < files.size()) {
                File file = (File) files.get(i);
                if (file.isFile() && file.getPath() != null && fragment.hasSuffix(fragment.pdfExtensions, file.getPath())) {
                    FileItem modal = new FileItem();
                    modal.name = file.getName();
                    modal.path = file.getPath();
                    modal.size = file.length();
                    modal.date = file.lastModified();
                    if (favList.contains(file.getPath())) {
                        modal.favourite = true;
                    } else {
                        modal.favourite = false;
                    }
                    modal.type = FileNameUtils.getFileType(file.getPath());
                    modal.selected = false;
                    modal.selectionMode = false;
                    // Inserting at index 0 puts scanned files ahead of existing ones until the
                    // sort below reorders them.
                    fragment.items.add(0, modal);
                }
                // This refresh, the visibility toggle and the sort run once for every scanned
                // file, including files the filter above skipped.
                RecyclerView.Adapter adapter = fragment.pdfAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // When no adapter exists yet, setupList is called instead of notifying.
                    fragment.setupList();
                }
                if (fragment.items == null || fragment.items.size() == 0) {
                    fragment.recyclerView.setVisibility(View.GONE);
                    fragment.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.llEmpty.setVisibility(View.GONE);
                }
                fragment.handleSortOption(PreferenceUtils.getSetting(fragment.getActivity()));
                i++;
            }
            ArrayList<String> paths = scanResult.paths;
            // This step is reached only after all files are inserted, so removals act on the
            // updated list.
            if (paths != null && paths.size() != 0) {
                new ArrayList();
                ArrayList<String> arrayList = scanResult.paths;
                fragment.removeDeletedItems(arrayList == null ? new ArrayList<>() : arrayList);
            }
        }
    }
}
