/*
 * Browses one storage root folder by folder. loadItems lists a folder into allFiles, sorts it,
 * copies it into displayedFiles (which the adapter shows and every position refers to) and appends
 * it to the paths breadcrumb; back removes crumbs until only the root remains. Selection flags
 * live on the FileItem2 rows, and updateSelection turns them into the bottom bar. Copy and move
 * only park files in the static CopyMoveState and show the paste bar, and paste then acts on
 * whatever folder is open. Delete, zip and paste run on plain threads and report back through
 * runOnUiThread and the event bus.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.FileListAdapter;
import com.zallalia.gfzipe.adapter.HeaderListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.helpers.ObservableUtils;
import app.listeners.CompressDoneTask;
import app.listeners.ExtractDoneTask;
import app.listeners.FileNameComparator;
import app.listeners.FileNameComparator2;
import app.listeners.FileSizeComparator;
import app.listeners.FileSizeComparator2;
import app.listeners.ItemTimeComparator;
import app.listeners.ItemTimeComparatorDesc;
import app.listeners.MenuUtils;
import app.listeners.SearchEditorActionListener;
import app.listeners.StorageCheckCallback;
import app.listeners.StorageConfirmListener;
import app.listeners.StorageDelayedPostTask;
import app.listeners.StorageDeleteRunnable;
import app.listeners.StorageDismissClickListener2;
import app.listeners.StorageDismissListener;
import app.listeners.StorageErrorCallback;
import app.listeners.StorageErrorConsumer;
import app.listeners.StorageItemMenuListener;
import app.listeners.StorageMenuListener;
import app.listeners.StorageMoveFinishedTask;
import app.listeners.StoragePasteTask;
import app.listeners.StorageRefreshClickListener;
import app.listeners.StorageRemoveCallback;
import app.listeners.ZipNameClickListener;
import events.DeletedFilesEvent;
import events.ResultMessage;
import events.ScanResult;
import model.FileItem2;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.CopyMoveState;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.MediaHelper;
import utils.PreferenceUtils;

/**
 * The storage browser: internal storage, the SD card or Download, folder by folder under a
 * breadcrumb. Opened with type_tag copy_move it is the folder picker that pastes the files other
 * screens put in CopyMoveState.
 */
public class StorageActivity extends FileListActivity implements FileListAdapter.Host {
    // Read and ignored by the scan and error callbacks.
    public static int DEFAULT_ORDER = 0;
    public static int SORT_ORDER = 0;
    public static int currentPosition = 0;
    /** Request code of the zip viewer that extracts the selected zip. */
    public static int REQUEST_CODE = 5;

    public TextView btnInternalStorage, btnSdCard;
    public EditText edtSearch;
    public ImageView imgPast, ivClear;
    public AppCompatImageView ivListGrid;
    public LinearLayout llPasteOption, loutPast, loutStorageOption;
    public RelativeLayout loutSearchBar;
    public TextView txtTextPast;

    /**
     * Created by the first loadItems and rebuilt by the list/grid toggle; null before that.
     */
    public RecyclerView.Adapter adapter;
    /** The rows shown: the folder's entries, or those matching the search. */
    public ArrayList<FileItem2> displayedFiles = new ArrayList<>();
    /** Every entry of the open folder; the search filters it. */
    public ArrayList<FileItem2> allFiles = new ArrayList<>();
    /** The breadcrumb, storage root first, open folder last. */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Always the path given to the last loadItems; refresh, zip and paste act on it.
     */
    public String currentDir;
    /**
     * Rebuilt by updateSelection from the ticked displayed rows; emptied by every reload and by
     * clearSelection.
     */
    public List<FileItem2> selectedItems = new ArrayList<>();
    /** Files picked for paste (also in CopyMoveState.selectedFiles). */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /** The type_tag extra: "Internal", "Sd card", tag_download or copy_move. */
    public String actionType;
    /** 1 when the archive was made from one file, so there is no staging copy to delete. */
    public int operationMode;
    /** Some selected row lies on the SD card. */
    public boolean inRootSelected;
    /** The SD card's root, or null. */
    public String storageRootPath;
    /** Waiting for the SD-card grant: 1 delete, 3 compress. */
    public int pendingAction;
    public boolean showHidden;
    /**
     * Takes effect only when setupAdapter rebuilds the layout manager and adapter.
     */
    public boolean gridMode;
    public MediaHelper sortDialog;
    /** Index in displayedFiles of the last selected row; rename and details act on it. */
    public int selectedIndex;
    /**
     * Base name of the next archive, without the zip suffix; startZipping reads it.
     */
    public String zipName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.string.internal_storage, false);
        actionType = getIntent().getStringExtra(getString(R.string.type_tag));
        // A missing extra becomes empty, so the equals checks below never see null and fall
        // through to internal storage.
        if (actionType == null) {
            actionType = "";
        }
        // Dot-named entries are shown only when this shared preference flag is on; it defaults to
        // off.
        showHidden = getSharedPreferences("my_file_manager", 0).getBoolean("my_file_manager_hidden_file", false);
        storageRootPath = FileNameUtils.getStoragePath(this, true);
        sortDialog = new MediaHelper(this, this);
        findViewById(R.id.iv_search).setVisibility(View.VISIBLE);
        ivListGrid.setVisibility(View.VISIBLE);
        rvHeader.setVisibility(View.VISIBLE);
        rvHeader.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        llEmpty.setOnClickListener(new StorageRefreshClickListener(this));
        edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        EventBusHolder bus = EventBusHolder.getInstance();
        // Both subscriptions are keyed to this activity; deletions, including those made by
        // performAction here, arrive as DeletedFilesEvent.
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ResultMessage.class)
                .subscribeOn(Schedulers.io())).subscribe(new StorageCheckCallback(this), StorageErrorCallback.instance));
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(DeletedFilesEvent.class)
                .subscribeOn(Schedulers.io())).subscribe(new StorageRemoveCallback(this), StorageErrorConsumer.INSTANCE));
        // The SD card is used only when its root is known; Download is the public Downloads folder
        // under internal storage; any other type_tag, copy_move included, starts at internal
        // storage.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (actionType.equals("Sd card") && storageRootPath != null) {
            root = storageRootPath;
            txtHeaderTitle.setText(R.string.storage_sdcard);
        } else if (actionType.equals(getString(R.string.tag_download))) {
            root = root + File.separator + Environment.DIRECTORY_DOWNLOADS;
            txtHeaderTitle.setText(R.string.storage_download);
        }
        // As a picker the paste bar shows at once, since the files were chosen on another screen.
        if (actionType.equals(getString(R.string.copy_move))) {
            llPasteOption.setVisibility(View.VISIBLE);
        }
        loadItems(root);
    }

    @Override
    public void onResume() {
        super.onResume();
        // HeaderListAdapter keeps one static click handler; each resume points it at this
        // instance, so the most recently resumed storage screen receives the crumb taps.
        HeaderListAdapter.clickListener = new StorageHeaderClickHandler(this);
    }

    @Override
    public void onDestroy() {
        // Clears the static handler only if it still belongs to this instance, so a newer screen's
        // handler is not wiped.
        if (HeaderListAdapter.clickListener instanceof StorageHeaderClickHandler
                && ((StorageHeaderClickHandler) HeaderListAdapter.clickListener).activity == this) {
            HeaderListAdapter.clickListener = null;
        }
        super.onDestroy();
    }

    /**
     * Lists the folder path (dot names only with showHidden; favourites starred; in the saved
     * order), makes it the last crumb and leaves selection mode.
     */
    public void loadItems(String path) {
        currentDir = path;
        // A path equal to the last crumb is not added again, so refreshes and re-sorts keep the
        // breadcrumb; any other path is appended, e.g. [/root] then opening Music gives [/root,
        // /root/Music].
        if (paths.isEmpty() || !paths.get(paths.size() - 1).equals(path)) {
            paths.add(path);
        }
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        allFiles.clear();
        // listFiles returns null for a path that is not a readable folder; the folder is then
        // shown as empty.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!showHidden && file.getName().startsWith(getString(R.string.dot))) {
                    continue;
                }
                FileItem2 item = new FileItem2();
                item.name = file.getName();
                item.file = file;
                item.path = file.getPath();
                item.size = file.length();
                item.lastModified = file.lastModified();
                item.isDirectory = file.isDirectory();
                item.fileType = FileNameUtils.getFileType(file.getPath());
                // Favourites are a saved list of paths; a null list means none.
                item.favourite = favourites != null && favourites.contains(item.path);
                allFiles.add(item);
            }
        }
        sortFiles(allFiles);
        displayedFiles.clear();
        displayedFiles.addAll(allFiles);
        // Loading any folder drops the current selection.
        selectedItems.clear();
        resetSelectionBar();
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        if (rvHeader.getAdapter() == null) {
            // The breadcrumb adapter wraps the paths list itself, so later changes only need a
            // notify.
            rvHeader.setAdapter(new HeaderListAdapter(this, paths));
        } else {
            rvHeader.getAdapter().notifyDataSetChanged();
        }
        // Keeps the deepest crumb in view.
        rvHeader.scrollToPosition(paths.size() - 1);
        showListOrEmpty();
    }

    /** Opens a crumb's folder; the crumb tap has already dropped the crumbs after it. */
    public void openFolder(String path) {
        loadItems(path);
    }

    /** Reloads the open folder. */
    public void refreshStorage() {
        loadItems(currentDir);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void setupAdapter() {
        // The grid uses three columns.
        recyclerView.setLayoutManager(gridMode ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this));
        adapter = new FileListAdapter(this, displayedFiles, gridMode);
        recyclerView.setAdapter(adapter);
    }

    private void showListOrEmpty() {
        recyclerView.setVisibility(displayedFiles.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(displayedFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Sort codes 1-6: name A-Z, Z-A, date oldest first, newest first, size largest first, smallest first. */
    private void sortFiles(ArrayList<FileItem2> files) {
        // Any code outside 2 to 6, including 1, sorts by name A-Z.
        switch (PreferenceUtils.getSortType(this)) {
            case 2:
                Collections.sort(files, FileNameComparator2.INSTANCE);
                break;
            case 3:
                Collections.sort(files, ItemTimeComparator.INSTANCE);
                break;
            case 4:
                Collections.sort(files, ItemTimeComparatorDesc.INSTANCE);
                break;
            case 5:
                Collections.sort(files, FileSizeComparator2.INSTANCE);
                break;
            case 6:
                Collections.sort(files, FileSizeComparator.instance);
                break;
            default:
                Collections.sort(files, FileNameComparator.instance);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        FileItem2 item = displayedFiles.get(position);
        // While checkboxes show, a tap toggles the row, even on a folder, instead of opening it.
        if (item.checkboxVisible) {
            item.selected = !item.selected;
            adapter.notifyItemChanged(position);
            updateSelection();
        } else if (item.isDirectory) {
            loadItems(item.path);
        } else {
            openFile(item.file);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        // A long press starts selection mode on every displayed row and ticks this one.
        for (FileItem2 item : displayedFiles) {
            item.checkboxVisible = true;
        }
        displayedFiles.get(position).selected = true;
        adapter.notifyDataSetChanged();
        updateSelection();
    }

    /** Recounts the selection; extract is offered for one selected zip. */
    private void updateSelection() {
        selectedItems.clear();
        int favourites = 0;
        inRootSelected = false;
        for (int i = 0; i < displayedFiles.size(); i++) {
            FileItem2 item = displayedFiles.get(i);
            if (item.selected) {
                selectedItems.add(item);
                // selectedIndex ends as the last ticked row's index, so with a single selection it
                // is that row.
                selectedIndex = i;
                favourites += item.favourite ? 1 : 0;
                // inRootSelected becomes true when sdCardRootOf finds an SD card root for any
                // ticked path.
                inRootSelected |= sdCardRootOf(item.path) != null;
            }
        }
        updateActions(selectedItems.size(), favourites);
        // Extract is offered for exactly one ticked file whose lowercased name ends with the zip
        // suffix, so "Backup.ZIP" qualifies.
        loutExtract.setVisibility(selectedItems.size() == 1 && !selectedItems.get(0).isDirectory
                && selectedItems.get(0).name.toLowerCase().endsWith(getString(R.string.tag_zip)) ? View.VISIBLE : View.GONE);
    }

    private ArrayList<File> selectedFileList() {
        ArrayList<File> files = new ArrayList<>();
        for (FileItem2 item : selectedItems) {
            files.add(item.file);
        }
        return files;
    }

    @Override
    public void clearSelection() {
        // Only the displayed rows have their flags cleared here.
        for (FileItem2 item : displayedFiles) {
            item.selected = false;
            item.checkboxVisible = false;
        }
        selectedItems.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetSelectionBar();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_search:
                loutToolbar.setVisibility(View.GONE);
                loutSearchBar.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_back_search:
                closeSearch();
                return;
            case R.id.iv_clear:
                edtSearch.setText("");
                return;
            case R.id.iv_list_grid:
                gridMode = !gridMode;
                setupAdapter();
                return;
            case R.id.iv_more:
                newPopup(ivMore, R.menu.storage_menu, new StorageMenuListener(this)).show();
                return;
            case R.id.btn_internal_storage:
            case R.id.btn_sd_card:
                loutStorageOption.setVisibility(View.GONE);
                // The SD card button falls back to internal storage when the card's root is
                // unknown.
                boolean sdCard = view.getId() == R.id.btn_sd_card && storageRootPath != null;
                txtHeaderTitle.setText(sdCard ? R.string.storage_sdcard : R.string.internal_storage);
                // Switching storage starts a new breadcrumb.
                paths.clear();
                loadItems(sdCard ? storageRootPath : Environment.getExternalStorageDirectory().getAbsolutePath());
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // When toggleAllChecked returns true every displayed row is shown and ticked;
                // otherwise the whole selection is cleared.
                if (toggleAllChecked()) {
                    for (FileItem2 item : displayedFiles) {
                        item.checkboxVisible = true;
                        item.selected = true;
                    }
                    adapter.notifyDataSetChanged();
                    updateSelection();
                } else {
                    clearSelection();
                }
                return;
            case R.id.ll_favourite:
                // The unfilled star being visible means the selection is to be added to
                // favourites; otherwise it is removed.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> favourites = new ArrayList<>();
                for (FileItem2 item : selectedItems) {
                    item.favourite = add;
                    favourites.add(item.path);
                }
                saveFavourites(favourites, add);
                clearSelection();
                return;
            case R.id.lout_send:
                shareFile();
                return;
            case R.id.lout_copy:
            case R.id.lout_move:
                // Copy and move only record the files in shared static state, and nothing changes
                // on disk until paste; the paste bar then stays up while the user browses to the
                // target folder.
                CopyMoveState.isCopy = view.getId() == R.id.lout_copy;
                CopyMoveState.inRoot = inRootSelected;
                selectedFiles = selectedFileList();
                CopyMoveState.selectedFiles = selectedFiles;
                clearSelection();
                llPasteOption.setVisibility(View.VISIBLE);
                return;
            case R.id.lout_past:
                paste();
                return;
            case R.id.lout_past_cancel:
                // Cancel drops the pending files; in picker mode the screen also closes.
                CopyMoveState.selectedFiles = new ArrayList<>();
                selectedFiles = new ArrayList<>();
                llPasteOption.setVisibility(View.GONE);
                if (actionType.equals(getString(R.string.copy_move))) {
                    finish();
                }
                return;
            case R.id.lout_delete:
                Dialog deleteDialog = newDialog(R.layout.dialog_delete);
                deleteDialog.findViewById(R.id.btn_ok).setOnClickListener(new StorageConfirmListener(this, deleteDialog));
                deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(new StorageDismissListener(this, deleteDialog));
                deleteDialog.show();
                return;
            case R.id.lout_compress:
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                AppCompatEditText name = zipDialog.findViewById(R.id.edt_file_name);
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(new ZipNameClickListener(this, name, zipDialog));
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new StorageDismissClickListener2(this, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_extract:
                Intent intent = new Intent(this, OpenZipFileActivity.class);
                // The zip viewer gets the zip's path, and its result returns in onActivityResult
                // under REQUEST_CODE.
                intent.putExtra("path", selectedItems.get(0).path);
                clearSelection();
                startActivityForResult(intent, REQUEST_CODE);
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, new StorageItemMenuListener(this));
                // Rename and details are shown only for a single selection, since both act on
                // selectedIndex.
                MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, selectedItems.size() == 1,
                        R.id.menu_details, selectedItems.size() == 1);
                popupMenu.show();
                return;
            default:
        }
    }

    public void shareFile() {
        shareFiles(selectedFileList());
    }

    /** Deletes the selection off the UI thread; the list drops the rows when DeletedFilesEvent arrives. */
    public void performAction() {
        showProgressDialog(R.string.delete_file_title);
        ArrayList<File> files = selectedFileList();
        new Thread(() -> {
            // deleteAll returns the paths that were removed, and only those are dropped from
            // allFiles and sent in the event.
            ArrayList<String> deleted = deleteAll(files);
            runOnUiThread(() -> allFiles.removeIf(item -> deleted.contains(item.path)));
            EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
            // Queued after the allFiles trim above, so it runs once that removal is done.
            runOnUiThread(new StorageDeleteRunnable(this));
        }).start();
    }

    /** Zips the selection into currentDir as zipName.zip off the UI thread. */
    public void startZipping() {
        showProgressDialog(R.string.tag_compress);
        ArrayList<File> files = selectedFileList();
        // zip returns a pair of Files that is handed unchanged to CompressDoneTask.
        operationMode = files.size() == 1 ? 1 : 0;
        // Built before the thread starts: zipName "photos" gives currentDir/photos plus the zip
        // suffix, and a later change of folder does not move it.
        File out = new File(currentDir, zipName + getString(R.string.tag_zip));
        new Thread(() -> {
            File[] made = zip(files, out);
            runOnUiThread(new CompressDoneTask(this, out.getPath(), made[0], made[1]));
        }).start();
    }

    /**
     * Copies or moves the files waiting in CopyMoveState into the open folder off the UI thread.
     * A file is skipped when its name is taken there or it is a folder holding this one.
     */
    private void paste() {
        // Sources, mode and target are read on the UI thread before the worker starts, so browsing
        // during the paste does not change where the files go.
        ArrayList<File> sources = CopyMoveState.selectedFiles;
        boolean copy = CopyMoveState.isCopy;
        String target = currentDir;
        showProgressDialog(R.string.paste_progress);
        new Thread(() -> {
            ArrayList<File> pasted = new ArrayList<>();
            ArrayList<String> moved = new ArrayList<>();
            for (File source : sources) {
                File to = new File(target, source.getName());
                // Skips a name already taken and a folder pasted into itself or below itself:
                // source /a/b with target /a/b/c gives "/a/b/c/", which starts with "/a/b/", so it
                // is skipped; the added separators keep /a/bc from matching /a/b.
                if (to.exists() || (target + File.separator).startsWith(source.getPath() + File.separator)) {
                    continue;
                }
                // Only successful copies or moves are recorded, as the new File and the old path.
                if (copy ? FileUtils.copyFile(source, to, this) : FileUtils.moveFile(source, to, this)) {
                    pasted.add(to);
                    moved.add(source.getPath());
                    MediaScannerConnection.scanFile(this, new String[]{source.getPath(), to.getPath()}, null, null);
                }
            }
            // Three endings: a copy, a move in picker mode, and a move while browsing, which also
            // posts a ScanResult with code 2, the new files and their old paths.
            if (copy) {
                runOnUiThread(new StoragePasteTask(this, pasted));
            } else if (actionType.equals(getString(R.string.copy_move))) {
                runOnUiThread(new StorageMoveFinishedTask(this, pasted, moved));
            } else {
                EventBusHolder.getInstance().post(new ScanResult(pasted, 2, moved));
                runOnUiThread(new StorageDelayedPostTask(this, pasted));
            }
        }).start();
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Shows the open folder's entries whose names hold query, ignoring case. */
    public void searchFiles(String query) {
        // Search leaves selection mode first and then filters only the open folder's entries, not
        // its subfolders.
        clearSelection();
        displayedFiles.clear();
        for (FileItem2 item : allFiles) {
            // Compared in lowercase, so "MUS" matches "music.mp3".
            if (item.name.toLowerCase().contains(query.toLowerCase())) {
                displayedFiles.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        showListOrEmpty();
    }

    /** While the search bar is open the toolbar stays hidden. */
    @Override
    protected void resetSelectionBar() {
        super.resetSelectionBar();
        if (loutSearchBar.getVisibility() == View.VISIBLE) {
            loutToolbar.setVisibility(View.GONE);
        }
    }

    private void closeSearch() {
        hideKeyboard(edtSearch);
        edtSearch.setText("");
        loutSearchBar.setVisibility(View.GONE);
        loutToolbar.setVisibility(View.VISIBLE);
        // Restores the whole folder, undoing the search filter.
        displayedFiles.clear();
        displayedFiles.addAll(allFiles);
        adapter.notifyDataSetChanged();
        showListOrEmpty();
    }

    /** Renames the file of the selected row; the row follows the new name. */
    public void renameFile(File file, String name) {
        File renamed = rename(file, name);
        // A null result means nothing was renamed and the list stays as it is; on success the
        // reload also clears the selection.
        if (renamed != null) {
            loadItems(currentDir);
        }
    }

    @Override
    public void onSortChanged(int code) {
        // Saved first because sortFiles reads the order from preferences during the reload.
        PreferenceUtils.setSortType(this, code);
        loadItems(currentDir);
    }

    @Override
    protected void onTreeGranted() {
        // Runs once the SD card tree grant arrives; pendingAction picks the waiting action to
        // resume.
        if (pendingAction == 1) {
            performAction();
        } else if (pendingAction == 3) {
            startZipping();
        }
    }

    /** The zip viewer extracted into the folder it returns: reload and tell. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            runOnUiThread(new ExtractDoneTask(this, new File(data.getStringExtra("path"))));
        }
    }

    @Override
    public void onBackPressed() {
        // Back unwinds one layer at a time: selection, then search, then the storage picker, then
        // one breadcrumb level, and only at the root does it finish.
        if (loutSelected.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else if (loutSearchBar.getVisibility() == View.VISIBLE) {
            closeSearch();
        } else if (loutStorageOption.getVisibility() == View.VISIBLE) {
            loutStorageOption.setVisibility(View.GONE);
        } else if (paths.size() > 1) {
            // Removes the current crumb and reloads its parent; loadItems does not add the parent
            // again because it is already last.
            paths.remove(paths.size() - 1);
            loadItems(paths.get(paths.size() - 1));
        } else {
            finish();
        }
    }

    /** The breadcrumb's tap handler; HeaderListAdapter does the work on activity. */
    public static class StorageHeaderClickHandler implements HeaderListAdapter.StorageHeaderClickListener {
        /**
         * onDestroy compares this field to tell whether the static handler still belongs to the
         * closing screen.
         */
        public StorageActivity activity;

        public StorageHeaderClickHandler(StorageActivity activity) {
            this.activity = activity;
        }
    }
}
