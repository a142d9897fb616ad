/*
 * Lists favourite files and folders, opens favourite folders along a breadcrumb, and acts on a
 * multi-row selection. loadFiles handles every view change: it clears the selection, then either
 * starts a background load for the root or lists a folder in place. Taps and long presses feed
 * updateSelection, which fills selectedItems and the shared fields that the actions read. Delete,
 * compress and extract store requestCode first, so a grant arriving through onTreeGranted resumes
 * the same action. Favourite and delete results are posted on the event bus, which this screen
 * also listens to.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.FavouriteAdapter;
import com.zallalia.gfzipe.adapter.FavouriteHeaderListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.gallery.helpers.ObservableUtils;
import app.listeners.FavouriteCompressDoneTask;
import app.listeners.FavouriteDismissClickListener;
import app.listeners.FavouriteDismissListener;
import app.listeners.FavouriteDismissListener2;
import app.listeners.FavouriteErrorHandler;
import app.listeners.FavouriteErrorHandler2;
import app.listeners.FavouriteExtractDoneTask;
import app.listeners.FavouriteLoadCallback;
import app.listeners.FavouriteLoadRunnable;
import app.listeners.FavouriteLoadTask;
import app.listeners.FavouriteMenuListener;
import app.listeners.FavouriteMenuListener2;
import app.listeners.FavouriteRefreshTask;
import app.listeners.FavouriteRemoveConsumer;
import app.listeners.FavouriteRenameConfirmListener;
import app.listeners.FileNameComparator3;
import app.listeners.FileNameComparator4;
import app.listeners.FileSizeComparator3;
import app.listeners.FileSizeComparator4;
import app.listeners.ItemTimeComparator;
import app.listeners.ItemTimeComparatorDesc;
import app.listeners.MenuUtils;
import app.listeners.TextEndsWithUtil;
import app.listeners.TextSplitter;
import app.listeners.TextStartsWithUtil;
import events.DeletedFilesEvent;
import events.ResultMessage;
import model.FileItem2;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.MediaHelper;
import utils.PreferenceUtils;
import zip.ZipUtils;

/**
 * Favourites: every saved favourite file and folder; a favourite folder opens under a breadcrumb
 * rooted at "Favourites".
 */
public class FavouriteActivity extends FileListActivity {
    // Read and ignored by the scan and error callbacks.
    public static int DEFAULT_ORDER = 0;
    public static int currentPosition = 0;
    /** The action waiting for the SD-card grant, and which one startZip does: 1 delete, 3 compress, 4 extract. */
    public static int requestCode = 0;

    public FavouriteAdapter adapter;
    public FavouriteHeaderListAdapter headerAdapter;
    public ArrayList<FileItem2> favouriteList = new ArrayList<>();
    /** The breadcrumb: rootPath, then the folders opened from it. */
    public ArrayList<String> paths = new ArrayList<>();
    /** The root crumb, also the path that stands for the list of favourites. */
    public String rootPath;
    public String currentPath;
    /**
     * Rebuilt in list order by updateSelection and emptied by clearSelection.
     */
    public List<FileItem2> selectedItems = new ArrayList<>();
    /** Index of the last selected row; rename and details act on it. */
    public int selectedPosition;
    /**
     * When false, names starting with the dot string are skipped by loadFiles.
     */
    public boolean showHidden;
    public MediaHelper sortHelper;
    /** 1 when the archive was made from one file, so there is no staging copy to delete. */
    public int compressOption;
    /** The folder of the last selected row, where an archive or an extracted folder goes. */
    public String parentPath;
    /** The SD card's root when a selected row lies on it. */
    public String zipSourcePath;
    public String zipName;
    /** Some selected row lies on the SD card. */
    public boolean permissionRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.string.stoaragefvourites, false);
        // Read once here, so a change to the hidden-files setting shows only on a new screen.
        showHidden = getSharedPreferences("my_file_manager", 0).getBoolean("my_file_manager_hidden_file", false);
        sortHelper = new MediaHelper(this, this);
        // The title string doubles as the root path, so loadFiles tells the root from a folder by
        // string equality.
        rootPath = getString(R.string.stoaragefvourites);
        rvHeader.setVisibility(View.VISIBLE);
        EventBusHolder bus = EventBusHolder.getInstance();
        // Favourite changes and deletions posted on the bus, including those posted by this
        // screen, arrive on an io thread and go to the listed callbacks. Both subscriptions are
        // registered under this activity.
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ResultMessage.class)
                .subscribeOn(Schedulers.io())).subscribe(new FavouriteLoadCallback(this), FavouriteErrorHandler.INSTANCE));
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(DeletedFilesEvent.class)
                .subscribeOn(Schedulers.io())).subscribe(new FavouriteRemoveConsumer(this), FavouriteErrorHandler2.INSTANCE));
        // The first load shows the favourites root.
        loadFiles(rootPath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapters take static listeners, so each resume points them back at this activity.
        FavouriteAdapter.clickListener = new ItemClickHandler(this);
        FavouriteAdapter.longClickListener = new ItemLongClickHandler(this);
        FavouriteHeaderListAdapter.clickListener = new FavouriteHeaderClickHandler(this);
    }

    /**
     * rootPath lists the saved favourites off the UI thread; any other path lists that folder and
     * becomes the last crumb. Either way in the saved order, leaving selection mode.
     */
    public void loadFiles(String path) {
        currentPath = path;
        // Old rows and any selection are dropped before either branch, so both branches start from
        // an empty, unselected list.
        favouriteList.clear();
        clearSelection();
        if (path.equals(rootPath)) {
            // The root resets the breadcrumb; the background task fills the list.
            paths.clear();
            showProgress(true);
            new Thread(new FavouriteLoadTask(this)).start();
            return;
        }
        // Reads the last crumb, so paths must hold at least one entry here. Reloading the folder
        // already shown adds no second crumb: [root, /a] stays as it is for /a and becomes [root,
        // /a, /a/b] for /a/b.
        if (!paths.get(paths.size() - 1).equals(path)) {
            paths.add(path);
        }
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        // listFiles gives null for an unreadable path or a non-folder, which leaves the list
        // empty.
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
                item.lastModified = file.lastModified();
                item.isDirectory = file.isDirectory();
                item.fileType = FileNameUtils.getFileType(file.getPath());
                // A row's star comes from the saved list, matched by exact path.
                item.favourite = favourites != null && favourites.contains(item.path);
                favouriteList.add(item);
            }
        }
        // Codes 2 to 6 pick an order; any other code, including an unset one, sorts by name
        // ascending.
        switch (PreferenceUtils.getSortType(this)) {
            case 2:
                sortByNameDescending();
                break;
            case 3:
                sortByDateAscending();
                break;
            case 4:
                sortByDateDescending();
                break;
            case 5:
                sortBySize(true);
                break;
            case 6:
                sortBySize(false);
                break;
            default:
                sortByNameAscending();
                break;
        }
        // Called with run(), so it executes on this thread, after the sort, with the finished
        // list.
        new FavouriteLoadRunnable(this).run();
    }

    /** Opens a crumb's folder; the crumb tap has already dropped the crumbs after it. */
    public void openFolder(String path) {
        loadFiles(path);
    }

    public void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavouriteAdapter(this, favouriteList, false, null, null);
        recyclerView.setAdapter(adapter);
    }

    public void setupHeaderAdapter() {
        rvHeader.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        headerAdapter = new FavouriteHeaderListAdapter(this, paths);
        rvHeader.setAdapter(headerAdapter);
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void sortByNameAscending() {
        Collections.sort(favouriteList, FileNameComparator4.INSTANCE);
    }

    public void sortByNameDescending() {
        Collections.sort(favouriteList, FileNameComparator3.INSTANCE);
    }

    public void sortByDateAscending() {
        Collections.sort(favouriteList, ItemTimeComparator.INSTANCE);
    }

    public void sortByDateDescending() {
        Collections.sort(favouriteList, ItemTimeComparatorDesc.INSTANCE);
    }

    /** Largest first when largestFirst, else smallest first. */
    public void sortBySize(boolean largestFirst) {
        Collections.sort(favouriteList, largestFirst ? FileSizeComparator3.INSTANCE : FileSizeComparator4.INSTANCE);
    }

    /** Recounts the selection; extract is offered for one selected zip. */
    private void updateSelection() {
        // Rebuilt from scratch on every change, so it always matches the rows' selected flags.
        selectedItems.clear();
        int favourites = 0;
        permissionRequired = false;
        for (int i = 0; i < favouriteList.size(); i++) {
            FileItem2 item = favouriteList.get(i);
            if (item != null && item.selected) {
                selectedItems.add(item);
                // The last selected row wins. With rows 2 and 5 selected, selectedPosition is 5
                // and parentPath is row 5's folder.
                selectedPosition = i;
                parentPath = item.file.getParent();
                favourites += item.favourite ? 1 : 0;
                // Any selected row on the SD card needs the grant; zipSourcePath keeps the card
                // root of the last such row.
                if (sdCardRootOf(item.path) != null) {
                    permissionRequired = true;
                    zipSourcePath = sdCardRootOf(item.path);
                }
            }
        }
        // favourites counts the selected starred rows and is passed along with the selection size.
        updateActions(selectedItems.size(), favourites);
        // The suffix check is case-insensitive because the name is lowercased first.
        loutExtract.setVisibility(selectedItems.size() == 1 && selectedItems.get(0).isFile()
                && selectedItems.get(0).name.toLowerCase().endsWith(getString(R.string.tag_zip)) ? View.VISIBLE : View.GONE);
    }

    private ArrayList<File> selectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (FileItem2 item : selectedItems) {
            files.add(item.file);
        }
        return files;
    }

    @Override
    public void clearSelection() {
        for (FileItem2 item : favouriteList) {
            if (item != null) {
                item.selected = false;
                item.checkboxVisible = false;
            }
        }
        selectedItems.clear();
        // adapter is null until setupAdapter has run, and loadFiles already clears the selection
        // on its first call.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetSelectionBar();
    }

    /** The end of a compress or an extract. */
    public void onTaskFinished() {
        clearSelection();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_more:
                PopupMenu menu = newPopup(ivMore, R.menu.storage_menu, new FavouriteMenuListener(this));
                // The storage menu is reused here, with folder creation hidden.
                menu.getMenu().findItem(R.id.menu_create_folder).setVisible(false);
                menu.show();
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // A true result selects every row; otherwise the tap clears everything.
                if (toggleAllChecked()) {
                    for (FileItem2 item : favouriteList) {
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
                // Adds when the empty star shows and removes otherwise, for all selected paths at
                // once. The reload that follows clears the selection and redraws the stars.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> changed = new ArrayList<>();
                for (FileItem2 item : selectedItems) {
                    changed.add(item.path);
                }
                saveFavourites(changed, add);
                loadFiles(currentPath);
                return;
            case R.id.lout_send:
                shareFile();
                return;
            case R.id.lout_copy:
            case R.id.lout_move:
                // Copy and move share one branch; the flag says which, and permissionRequired is
                // passed along.
                copyOrMove(selectedFiles(), view.getId() == R.id.lout_copy, permissionRequired);
                return;
            case R.id.lout_delete:
                Dialog deleteDialog = newDialog(R.layout.dialog_delete);
                deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(new FavouriteDismissClickListener(this, deleteDialog));
                deleteDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    deleteDialog.dismiss();
                    // Stored before the access check so that onTreeGranted can rerun the delete if
                    // the grant has to be asked for now.
                    requestCode = 1;
                    if (hasWriteAccess()) {
                        deleteSelected();
                    }
                });
                deleteDialog.show();
                return;
            case R.id.lout_compress:
                // Set when the dialog opens, so both startZip and onTreeGranted take the compress
                // path.
                requestCode = 3;
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                AppCompatEditText zipField = zipDialog.findViewById(R.id.edt_file_name);
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new FavouriteDismissListener(this, zipDialog));
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> checkZipName(zipField, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_extract:
                // requestCode 4 makes startZip extract instead of compress.
                requestCode = 4;
                Dialog extractDialog = newDialog(R.layout.dialog_compress);
                AppCompatEditText folderField = extractDialog.findViewById(R.id.edt_file_name);
                folderField.setHint(R.string.extract_hint);
                ((TextView) extractDialog.findViewById(R.id.txt_title)).setText(R.string.extract);
                ((TextView) extractDialog.findViewById(R.id.txt_ok)).setText(R.string.extract);
                // The extract button shows only when a single zip is selected (see
                // updateSelection), so item 0 is that archive. Its name without the extension is
                // offered as the folder name.
                folderField.setText(FileNameUtils.removeExtension(selectedItems.get(0).name));
                extractDialog.findViewById(R.id.btn_cancel).setOnClickListener(new FavouriteDismissListener2(this, extractDialog));
                extractDialog.findViewById(R.id.btn_ok).setOnClickListener(new FavouriteRenameConfirmListener(this, folderField, extractDialog));
                extractDialog.show();
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, new FavouriteMenuListener2(this));
                // Rename and details show only when exactly one row is selected.
                MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, selectedItems.size() == 1,
                        R.id.menu_details, selectedItems.size() == 1);
                popupMenu.show();
                return;
            default:
        }
    }

    /** True when nothing selected lies on the SD card or its write grant is there; else it is asked for. */
    private boolean hasWriteAccess() {
        // With no SD-card row this returns true at once. A result of 2 from checkWriteAccess stops
        // the action with a toast; the stored requestCode lets onTreeGranted resume it later.
        if (permissionRequired && FileUtils.checkWriteAccess(new File(zipSourcePath), this) == 2) {
            Toast.makeText(this, getString(R.string.tag_permission_warn), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** OK of the compress dialog: a free name without edge spaces, then startZip. */
    private void checkZipName(AppCompatEditText field, Dialog dialog) {
        // An empty name keeps the dialog open; a name with leading or trailing spaces closes it
        // with a warning.
        if (field.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
        } else if (TextStartsWithUtil.startsWith(field, " ") || TextEndsWithUtil.endsWith(field, " ")) {
            Toast.makeText(this, getString(R.string.zip_validation1), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        } else {
            // The name is cut at the dot pattern and only the first part is kept; an empty result
            // is refused and keeps the dialog open.
            String[] nameParts = TextSplitter.splitText(field, "\\.");
            if (nameParts.length == 0) {
                Toast.makeText(this, getString(R.string.zip_validation), Toast.LENGTH_SHORT).show();
                return;
            }
            String name = nameParts[0];
            // Refuses a name whose archive already exists in parentPath, keeping the dialog open.
            if (new File(parentPath, name + getString(R.string.tag_zip)).exists()) {
                Toast.makeText(this, getString(R.string.file_name_used_msg), Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored for startZip, which may run later from onTreeGranted.
            zipName = name;
            dialog.dismiss();
            if (hasWriteAccess()) {
                startZip();
            }
        }
    }

    public void shareFile() {
        shareFiles(selectedFiles());
    }

    private void deleteSelected() {
        showProgressDialog(R.string.delete_file_title);
        // The file list is taken on the UI thread before the worker starts, so later selection
        // changes cannot reach the delete.
        ArrayList<File> files = selectedFiles();
        new Thread(() -> {
            // The deletion result is posted to the bus, then the screen refreshes on the UI
            // thread.
            EventBusHolder.getInstance().post(new DeletedFilesEvent(deleteAll(files)));
            runOnUiThread(new FavouriteRefreshTask(this));
        }).start();
    }

    /**
     * requestCode 4 extracts the selected zip into parentPath/zipName; otherwise the selection is
     * zipped into parentPath/zipName.zip. Off the UI thread.
     */
    public void startZip() {
        // Taken once up front; both workers use this list, not selectedItems.
        ArrayList<File> files = selectedFiles();
        if (requestCode == 4) {
            showProgressDialog(R.string.enter_extract_name);
            File target = new File(parentPath, zipName);
            new Thread(() -> {
                ZipUtils.unzip(files.get(0).getPath(), target, null);
                runOnUiThread(new FavouriteExtractDoneTask(this, target));
            }).start();
            return;
        }
        showProgressDialog(R.string.tag_compress);
        // Example: three selected rows give 0, a single row gives 1.
        compressOption = files.size() == 1 ? 1 : 0;
        File out = new File(parentPath, zipName + getString(R.string.tag_zip));
        new Thread(() -> {
            // zip returns two files, which are handed to the done task together with the archive
            // path.
            File[] made = zip(files, out);
            runOnUiThread(new FavouriteCompressDoneTask(this, out.getPath(), made[0], made[1]));
        }).start();
    }

    /** Renames the file of the selected row; the list follows the new name. */
    public void renameFile(File file, String name) {
        File renamed = rename(file, name);
        if (renamed == null) {
            return;
        }
        ArrayList<String> favourites = PreferenceUtils.getFavourites(this);
        if (favourites != null && favourites.contains(file.getPath())) {
            // Replaced in place, so the renamed favourite keeps its position in the saved order.
            favourites.set(favourites.indexOf(file.getPath()), renamed.getPath());
            PreferenceUtils.saveFavourites(this, favourites);
        }
        // Reloading the current view redraws the list under the new name.
        loadFiles(currentPath);
    }

    @Override
    public void onSortChanged(int code) {
        // Saved first so that loadFiles reads the new code.
        PreferenceUtils.setSortType(this, code);
        loadFiles(currentPath);
    }

    @Override
    protected void onTreeGranted() {
        // Resumes whichever action set requestCode before the grant was asked for. Compress and
        // extract both go through startZip, which then chooses by requestCode.
        if (requestCode == 1) {
            deleteSelected();
        } else if (requestCode == 3 || requestCode == 4) {
            startZip();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the selection first, then steps up one crumb, and leaves the screen only
        // from the root.
        if (loutSelected.getVisibility() == View.VISIBLE) {
            clearSelection();
        } else if (paths.size() > 1) {
            // Example: [root, /a, /a/b] becomes [root, /a] and /a reloads. From [root, /a], the
            // root loads and clears paths.
            paths.remove(paths.size() - 1);
            loadFiles(paths.get(paths.size() - 1));
        } else {
            finish();
        }
    }

    /** The breadcrumb's tap handler; FavouriteHeaderListAdapter does the work on activity. */
    public static class FavouriteHeaderClickHandler implements FavouriteHeaderListAdapter.FavouriteHeaderClickListener {
        public FavouriteActivity activity;

        public FavouriteHeaderClickHandler(FavouriteActivity activity) {
            this.activity = activity;
        }
    }

    /** A tap on a row: ticks it in selection mode, else opens the folder or the file. */
    public static class ItemClickHandler implements FavouriteAdapter.OnItemClickListener {
        public FavouriteActivity activity;

        public ItemClickHandler(FavouriteActivity activity) {
            this.activity = activity;
        }

        public void onItemClick(int position, View view) {
            // NO_POSITION comes for a row that is being removed or not yet laid out; the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            FileItem2 item = activity.favouriteList.get(position);
            // A visible checkbox means selection mode, so the tap ticks or unticks the row instead
            // of opening it.
            if (item.checkboxVisible) {
                item.selected = !item.selected;
                activity.adapter.notifyItemChanged(position);
                activity.updateSelection();
            } else if (item.isDirectory) {
                // Opening a folder pushes it as a new crumb.
                activity.loadFiles(item.path);
            } else {
                activity.openFile(item.file);
            }
        }
    }

    /** A long press on a row: selection mode, with that row ticked. */
    public static class ItemLongClickHandler implements FavouriteAdapter.OnItemLongClickListener {
        public FavouriteActivity activity;

        public ItemLongClickHandler(FavouriteActivity activity) {
            this.activity = activity;
        }

        public void onItemLongClick(int position, View view) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Every row shows its checkbox. Rows ticked earlier stay ticked, and the pressed row
            // is added.
            for (FileItem2 item : activity.favouriteList) {
                item.checkboxVisible = true;
            }
            activity.favouriteList.get(position).selected = true;
            // A full redraw is needed because every row's checkbox changed.
            activity.adapter.notifyDataSetChanged();
            activity.updateSelection();
        }
    }
}
