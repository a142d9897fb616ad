/*
 * Lists zip archives in a RecyclerView that ZipFileLoader fills on a background thread, once at
 * start and again after every ScanResult on the event bus. A tap toggles a row in selection mode
 * or opens OpenZipFileActivity, and a long press turns selection mode on for all rows.
 * refreshSelection recounts the ticked rows and sets selectedCount, sourcePath and
 * requiresPermissionCheck, which the bottom-bar actions and menus then read. Delete, compress and
 * extract each show a progress dialog, work on their own thread and hand the result back through
 * runOnUiThread. When one of them is waiting for the SD-card tree grant, pendingAction records it
 * and onTreeGranted runs it again.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.FileListAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import app.gallery.helpers.ObservableUtils;
import app.listeners.FileDateHelper;
import app.listeners.FileInfoBinder;
import app.listeners.FileNameComparator3;
import app.listeners.FileNameComparator4;
import app.listeners.FileSizeComparator3;
import app.listeners.FileSizeComparator4;
import app.listeners.ItemTimeComparator;
import app.listeners.ItemTimeComparatorDesc;
import app.listeners.MenuUtils;
import app.listeners.ZipCancelClickListener;
import app.listeners.ZipCompressTask;
import app.listeners.ZipDeleteFinisher;
import app.listeners.ZipDismissClickListener;
import app.listeners.ZipDismissClickListener2;
import app.listeners.ZipDismissClickListener3;
import app.listeners.ZipDismissListener;
import app.listeners.ZipErrorConsumer;
import app.listeners.ZipExtractDoneRunnable;
import app.listeners.ZipFileLoader;
import app.listeners.ZipMenuListener;
import app.listeners.ZipProcessRunnable;
import app.listeners.ZipRenameClickListener;
import app.listeners.ZipRenameClickListener2;
import app.listeners.ZipRenameListener;
import events.DeletedFilesEvent;
import events.ScanResult;
import gallery.ui.StoragePaths;
import model.FileItem2;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.MediaHelper;
import utils.PreferenceUtils;
import zip.ZipUtils;

/**
 * Every .zip file of the media index outside Android/; a tap shows what one holds. Rename,
 * delete, compress and extract into a named folder beside the archive.
 */
public class ZipActivity extends FileListActivity implements FileListAdapter.Host {
    // Read and ignored by the scan and error callbacks.
    public static int DEFAULT_ORDER = 0;
    public static int REQUEST_CODE = 0;
    public static int currentPosition = 0;

    /** The rows; each load hands over a new list. */
    public ArrayList<FileItem2> fileList = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    /**
     * The number of ticked rows, recounted by refreshSelection; extract, rename and details are
     * offered only when it is exactly 1.
     */
    public int selectedCount;
    public MediaHelper sortManager;
    /** The app's Compressed folder, where archives go. */
    public String outputPath;
    /**
     * The archive name without its suffix; startCompress appends the tag_zip string to it under
     * outputPath.
     */
    public String zipFileName;
    /** Some selected row lies on the SD card. */
    public boolean requiresPermissionCheck;
    /** Waiting for the SD-card grant: 1 delete, 3 compress, 4 extract. */
    public int pendingAction;
    /** The last selected zip: rename and extract act on it. */
    public String sourcePath;
    /** The folder name to extract into. */
    public String newName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent must set up the screen first, since setupScreen, progressBar and the
        // selection views used below come from FileListActivity.
        super.onCreate(savedInstanceState);
        setupScreen(R.string.zip_files, true, R.id.lout_copy, R.id.lout_move);
        sortManager = new MediaHelper(this, this);
        StringBuilder builder = new StringBuilder();
        StoragePaths.appendStoragePath(builder);
        // Builds storage root / app_name / compress_file; mkdirs also creates missing parents and
        // does nothing when the folder already exists, so repeated launches are harmless.
        File folder = new File(builder.append(File.separator).append(getString(R.string.app_name))
                .append(File.separator).append(getString(R.string.compress_file)).toString());
        folder.mkdirs();
        outputPath = folder.getPath();
        EventBusHolder bus = EventBusHolder.getInstance();
        // Each ScanResult, including the one posted after a file is deleted or created elsewhere,
        // starts a fresh ZipFileLoader thread, so the list is reloaded rather than patched.
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(result -> new Thread(new ZipFileLoader(this)).start(),
                ZipErrorConsumer.INSTANCE));
        // The spinner stays up until hideProgress is called, which happens once a load finishes.
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new ZipFileLoader(this)).start();
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /** Sort code 1: name A to Z. */
    public void zipDefault() {
        Collections.sort(fileList, FileNameComparator4.INSTANCE);
    }

    /** Sort code 2: name Z to A. */
    public void zipByName() {
        Collections.sort(fileList, FileNameComparator3.INSTANCE);
    }

    /** Sort code 3: date, oldest first. */
    public void zipByDate() {
        Collections.sort(fileList, ItemTimeComparator.INSTANCE);
    }

    /** Sort code 4: date, newest first. */
    public void zipBySize() {
        Collections.sort(fileList, ItemTimeComparatorDesc.INSTANCE);
    }

    /** Sort codes 5 and 6: size, largest first when largestFirst. */
    public void zipByOrder(boolean largestFirst) {
        Collections.sort(fileList, largestFirst ? FileSizeComparator3.INSTANCE : FileSizeComparator4.INSTANCE);
    }

    /** A tap: ticks the row in selection mode, else shows what the zip holds. */
    @Override
    public void onItemClick(int position) {
        FileItem2 item = fileList.get(position);
        // checkboxVisible doubles as the selection-mode flag: onItemLongClick sets it on every row
        // and clearSelection clears it on every row.
        if (item.checkboxVisible) {
            item.selected = !item.selected;
            adapter.notifyItemChanged(position);
            refreshSelection();
        } else {
            startActivity(new Intent(this, OpenZipFileActivity.class).putExtra("path", item.path));
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // Every row changes (its checkbox appears), so the whole data set is notified rather than
        // one item.
        for (FileItem2 item : fileList) {
            item.checkboxVisible = true;
        }
        fileList.get(position).selected = true;
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    private void refreshSelection() {
        // All three outputs are rebuilt from scratch on each call. For example, with row A on
        // internal storage and row B on the SD card both ticked, the result is count 2, sourcePath
        // B (the last ticked row in list order) and requiresPermissionCheck true. With nothing
        // ticked, sourcePath keeps its previous value.
        selectedCount = 0;
        int favourites = 0;
        requiresPermissionCheck = false;
        for (FileItem2 item : fileList) {
            if (item.selected) {
                selectedCount++;
                sourcePath = item.path;
                favourites += item.favourite ? 1 : 0;
                requiresPermissionCheck |= sdCardRootOf(item.path) != null;
            }
        }
        updateActions(selectedCount, favourites);
        // The extract option is offered only when exactly one row is ticked, because extraction
        // works on sourcePath alone.
        loutExtract.setVisibility(selectedCount == 1 ? View.VISIBLE : View.GONE);
    }

    private ArrayList<File> selectedFiles() {
        // Files are returned in list order and may be empty. Delete, compress and share all take
        // their input from here.
        ArrayList<File> files = new ArrayList<>();
        for (FileItem2 item : fileList) {
            if (item.selected) {
                files.add(item.file);
            }
        }
        return files;
    }

    @Override
    public void clearSelection() {
        for (FileItem2 item : fileList) {
            item.selected = false;
            item.checkboxVisible = false;
        }
        // The adapter is not assigned in onCreate, so this can run before the first load has set
        // it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetSelectionBar();
    }

    /** The end of an extract. */
    public void onTaskFinished() {
        clearSelection();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_more:
                PopupMenu menu = newPopup(ivMore, R.menu.storage_menu, new ZipMenuListener(this));
                MenuUtils.setMenuItemsVisible(menu, R.id.menu_create_folder, false, R.id.menu_hidden, false);
                menu.show();
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // toggleAllChecked decides the direction: if it returns true, every row is put in
                // selection mode and ticked; otherwise the selection is dropped.
                if (toggleAllChecked()) {
                    for (FileItem2 item : fileList) {
                        item.checkboxVisible = true;
                        item.selected = true;
                    }
                    adapter.notifyDataSetChanged();
                    refreshSelection();
                } else {
                    clearSelection();
                }
                return;
            case R.id.ll_favourite:
                // The direction follows the icon shown: if the unfilled star is visible, the
                // selection is added to favourites; otherwise it is removed.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> changed = new ArrayList<>();
                for (FileItem2 item : fileList) {
                    if (item.selected) {
                        item.favourite = add;
                        changed.add(item.path);
                    }
                }
                saveFavourites(changed, add);
                clearSelection();
                return;
            case R.id.lout_send:
                shareFiles(selectedFiles());
                return;
            case R.id.lout_delete:
                Dialog deleteDialog = newDialog(R.layout.dialog_delete);
                deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ZipCancelClickListener(this, deleteDialog));
                deleteDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    deleteDialog.dismiss();
                    // The delete is recorded before the access check so that onTreeGranted can
                    // resume it if the check sends the user to grant the SD-card tree.
                    pendingAction = 1;
                    // Access is checked only when some ticked row is on the SD card, and only
                    // against sourcePath; a result of 2 stops here with a warning and leaves the
                    // delete pending.
                    if (requiresPermissionCheck && FileUtils.checkWriteAccess(new File(sourcePath), this) == 2) {
                        Toast.makeText(this, getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
                    } else {
                        deleteSelected();
                    }
                });
                deleteDialog.show();
                return;
            case R.id.lout_compress:
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(new ZipRenameClickListener2(this, zipDialog));
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ZipDismissClickListener(this, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_extract:
                // The compress layout is reused with its title and button retitled, and the field
                // is prefilled with the zip's name minus its extension.
                Dialog extractDialog = newDialog(R.layout.dialog_compress);
                AppCompatEditText folderField = extractDialog.findViewById(R.id.edt_file_name);
                folderField.setHint(R.string.extract_hint);
                ((TextView) extractDialog.findViewById(R.id.txt_title)).setText(R.string.extract);
                ((TextView) extractDialog.findViewById(R.id.txt_ok)).setText(R.string.extract);
                folderField.setText(FileNameUtils.removeExtension(new File(sourcePath).getName()));
                extractDialog.findViewById(R.id.btn_ok).setOnClickListener(new ZipRenameListener(this, folderField, extractDialog));
                extractDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ZipDismissClickListener2(this, extractDialog));
                extractDialog.show();
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, this::onMoreItem);
                // Rename and details act on sourcePath, so they are shown only for a single
                // selection.
                MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, selectedCount == 1,
                        R.id.menu_details, selectedCount == 1);
                popupMenu.show();
                return;
            default:
        }
    }

    /** The more menu: rename or show the details of the selected zip, or share the selection. */
    private boolean onMoreItem(MenuItem item) {
        // sourcePath is the last ticked row, so with exactly one selected this is the chosen zip.
        File file = new File(sourcePath);
        if (item.getItemId() == R.id.menu_rename) {
            // The selection is cleared before the dialog opens; file has already captured the
            // path, so the rename still targets the right zip.
            clearSelection();
            Dialog dialog = newDialog(R.layout.dialog_rename);
            AppCompatEditText nameField = dialog.findViewById(R.id.edt_file_name);
            nameField.setText(FileNameUtils.removeExtension(file.getName()));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new ZipDismissListener(this, dialog));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new ZipRenameClickListener(this, file, nameField, dialog));
            dialog.show();
        } else if (item.getItemId() == R.id.menu_details) {
            Dialog dialog = newDialog(R.layout.dialog_details);
            FileInfoBinder.bindFileInfo(file, dialog.findViewById(R.id.txt_title), dialog.findViewById(R.id.txt_path),
                    dialog.findViewById(R.id.txt_format));
            ((TextView) dialog.findViewById(R.id.txt_file_size)).setText(Formatter.formatShortFileSize(this, file.length()));
            FileDateHelper.setModifiedAndCheckDirectory(file, new SimpleDateFormat(getString(R.string.key_date_formate7)),
                    dialog.findViewById(R.id.txt_time));
            dialog.findViewById(R.id.lout_resolution).setVisibility(View.GONE);
            dialog.findViewById(R.id.lout_duration).setVisibility(View.GONE);
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new ZipDismissClickListener3(this, dialog));
            dialog.show();
        } else if (item.getItemId() == R.id.menu_share) {
            shareFiles(selectedFiles());
        }
        // Returning false tells PopupMenu that the click was not consumed.
        return false;
    }

    private void deleteSelected() {
        showProgressDialog(R.string.delete_file_title);
        // The file list is taken on the UI thread before the thread starts, so a later change of
        // selection cannot alter what gets deleted.
        ArrayList<File> files = selectedFiles();
        new Thread(() -> {
            ArrayList<String> deleted = deleteAll(files);
            runOnUiThread(() -> {
                // Rows are removed on the UI thread by matching the returned paths, so a file that
                // failed to delete keeps its row.
                fileList.removeIf(item -> deleted.contains(item.path));
                new ZipDeleteFinisher(this).run();
            });
            // This is posted from the worker thread and can arrive before the UI removal above has
            // run.
            EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
        }).start();
    }

    /** Zips the selection into outputPath as zipFileName.zip off the UI thread. */
    public void startCompress() {
        showProgressDialog(R.string.tag_compress);
        ArrayList<File> files = selectedFiles();
        // For example, if zipFileName is "docs", the output is outputPath/docs followed by the
        // tag_zip string.
        File out = new File(outputPath, zipFileName + getString(R.string.tag_zip));
        new Thread(() -> {
            File[] made = zip(files, out);
            // zip returns two files, and both are passed, together with the output path, to
            // ZipCompressTask on the UI thread.
            runOnUiThread(new ZipCompressTask(this, out.getPath(), made[0], made[1]));
        }).start();
    }

    /** Extracts the selected zip into a folder newName beside it, off the UI thread. */
    public void startOperation() {
        showProgressDialog(R.string.enter_extract_name);
        // sourcePath is copied into a local before the thread starts, so a selection change during
        // the extract cannot redirect it.
        String zipPath = sourcePath;
        // The target folder is a sibling of the archive, named newName, and lives in the archive's
        // own directory rather than in outputPath.
        File target = new File(new File(zipPath).getParent(), newName);
        new Thread(() -> {
            ZipUtils.unzip(zipPath, target, null);
            runOnUiThread(new ZipExtractDoneRunnable(this, target));
        }).start();
    }

    /** Renames the selected zip; the list follows the new name. */
    public void renameFile(File file, String name) {
        // rename can return null; the rows are then left as they were, though the adapter is still
        // notified.
        File renamed = rename(file, name);
        for (FileItem2 item : fileList) {
            // Rows are matched by the old path, and name, path and file are all updated so later
            // actions use the new location.
            if (renamed != null && item.path.equals(file.getPath())) {
                item.name = renamed.getName();
                item.path = renamed.getPath();
                item.file = renamed;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSortChanged(int code) {
        // The code is saved even before any list exists; re-sorting and redrawing happen only once
        // the adapter is set.
        PreferenceUtils.setSortType(this, code);
        if (adapter != null) {
            new ZipProcessRunnable(this).run();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onTreeGranted() {
        // Only codes 1, 3 and 4 resume an action; any other value, such as 0 when nothing is
        // pending, is ignored.
        if (pendingAction == 1) {
            deleteSelected();
        } else if (pendingAction == 3) {
            startCompress();
        } else if (pendingAction == 4) {
            startOperation();
        }
    }
}
