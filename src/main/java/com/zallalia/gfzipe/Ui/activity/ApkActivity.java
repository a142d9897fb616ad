/*
 * Shows the APK entries as a scrolling list and runs file actions on them: sort, select,
 * favourite, share, delete, compress, rename and details. onCreate prepares the archive folder,
 * subscribes ApkScanCallback to ScanResult events and starts ApkLoadTask on a new thread.
 * refreshView then builds the adapter over apkList, or notifies it if it already exists. Selection
 * lives in each row's checkboxVisible and selected flags, and refreshSelection recomputes the
 * counts, selectedPosition and the SD-card fields from them after each change. Delete and compress
 * take the selection, work on a worker thread and finish through runOnUiThread. A pending SD-card
 * grant is remembered in pendingAction and resumed by onTreeGranted.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.ApkAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.gallery.helpers.ObservableUtils;
import app.listeners.ApkDeleteDoneRunnable;
import app.listeners.ApkDismissClickListener;
import app.listeners.ApkDismissClickListener2;
import app.listeners.ApkErrorHandler;
import app.listeners.ApkLoadRunnable;
import app.listeners.ApkLoadTask;
import app.listeners.ApkMenuItemClickListener;
import app.listeners.ApkNameComparator;
import app.listeners.ApkRenameClickListener2;
import app.listeners.ApkScanCallback;
import app.listeners.ApkSortMenuListener;
import app.listeners.CompressResultRunnable;
import app.listeners.MenuUtils;
import app.listeners.NameComparator;
import app.listeners.SizeAscComparator;
import app.listeners.SizeDescComparator;
import events.DeletedFilesEvent;
import events.ScanResult;
import gallery.ui.StoragePaths;
import models.ApkFile;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.MediaHelper;
import utils.PreferenceUtils;

/** Every .apk file of the media index, with its app's icon; a tap hands one to the installer. */
public class ApkActivity extends FileListActivity {
    // Read and ignored by the scan and error callbacks.
    public static int requestCode = 0;
    public static int currentPosition = 0;

    /**
     * Rows in display order, handed to ApkAdapter in initAdapter. Every sort, removal or rename
     * here is followed by a notify call on adapter so the screen matches.
     */
    public ArrayList<ApkFile> apkList = new ArrayList<>();
    /**
     * Null until the first refreshView builds it. clearSelection checks for null; the click
     * handlers assume the list has already been shown.
     */
    public RecyclerView.Adapter adapter;
    /** Index of the last selected row; rename and details act on it. */
    public int selectedPosition;
    public MediaHelper sortHelper;
    /** The app's Compressed folder, where archives go. */
    public String outputPath;
    /**
     * Base name of the archive, without its extension. startCompress reads it and appends the
     * tag_zip string.
     */
    public String zipFileName;
    /** Some selected row lies on the SD card. */
    public boolean requiresPermissionCheck;
    /** Waiting for the SD-card grant: 1 delete, 3 compress. */
    public int pendingAction;
    /** The SD card's root when a selected row lies on it. */
    public String sourcePath;
    /** 1 when the archive was made from one file, so there is no staging copy to delete. */
    public int compressMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.string.apk_files, true, R.id.lout_copy, R.id.lout_move);
        sortHelper = new MediaHelper(this, this);
        // Builds <storage path>/<app name>/<compress folder name>. mkdirs returns false when the
        // folder already exists, and its result is not checked.
        StringBuilder builder = new StringBuilder();
        StoragePaths.appendStoragePath(builder);
        File folder = new File(builder.append(File.separator).append(getString(R.string.app_name))
                .append(File.separator).append(getString(R.string.compress_file)).toString());
        folder.mkdirs();
        outputPath = folder.getPath();
        // ScanResult events are taken on the io scheduler. ApkScanCallback gets each event and
        // ApkErrorHandler gets errors. The subscription is registered with the bus holder under
        // this activity.
        EventBusHolder bus = EventBusHolder.getInstance();
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(new ApkScanCallback(this), ApkErrorHandler.instance));
        // The spinner is shown before the load thread starts; refreshView is what hides it again.
        showProgress(true);
        // ApkLoadTask runs on its own new thread, not the UI thread, and is given this activity.
        new Thread(new ApkLoadTask(this)).start();
    }

    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses a vertical LinearLayoutManager. In this class it is reached only from refreshView,
     * while adapter is still null.
     */
    public void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApkAdapter(this, apkList);
        recyclerView.setAdapter(adapter);
    }

    /** Shows the list (or the empty view) after a load. */
    public void refreshView() {
        showProgress(false);
        // The first call builds the adapter. Later calls only notify it, since the adapter was
        // created over apkList.
        if (adapter == null) {
            initAdapter();
        } else {
            adapter.notifyDataSetChanged();
        }
        // Exactly one of the list and the empty view is visible, chosen by whether apkList is
        // empty.
        recyclerView.setVisibility(apkList.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(apkList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void sortByNameAsc() {
        Collections.sort(apkList, ApkNameComparator.INSTANCE);
    }

    public void sortByNameDesc() {
        Collections.sort(apkList, NameComparator.INSTANCE);
    }

    public void sortByDateAsc() {
        // Collections.sort is stable, so APKs with equal dates keep their previous order.
        Collections.sort(apkList, Comparator.comparing(file -> file.date));
    }

    public void sortByDateDesc() {
        // The explicit (ApkFile file) type lets the lambda be typed before reversed() is chained.
        // Without it Java infers Object and date cannot be read.
        Collections.sort(apkList, Comparator.comparing((ApkFile file) -> file.date).reversed());
    }

    /** Largest first when largestFirst, else smallest first. */
    public void sortBySize(boolean largestFirst) {
        Collections.sort(apkList, largestFirst ? SizeDescComparator.INSTANCE : SizeAscComparator.INSTANCE);
    }

    /** A tap: ticks the row in selection mode, else hands the APK to the installer. */
    public void onItemClick(int position) {
        // RecyclerView reports NO_POSITION (-1) for a row that is gone or not yet laid out.
        // Returning here avoids apkList.get(-1) throwing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ApkFile file = apkList.get(position);
        // checkboxVisible marks selection mode. A long press sets it on every row and
        // clearSelection clears it everywhere, so a tap either toggles the row or opens the file.
        if (file.checkboxVisible) {
            file.selected = !file.selected;
            adapter.notifyItemChanged(position);
            // Recounts after each toggle. For example, unticking the only selected row passes a
            // count of 0 to updateActions.
            refreshSelection();
        } else {
            openFile(new File(file.path));
        }
    }

    /** A long press: selection mode, with that row ticked. */
    public void onItemLongClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Selection mode is switched on for all rows, not just the pressed one, so every row shows
        // its checkbox. Rows already selected stay selected.
        for (ApkFile file : apkList) {
            file.checkboxVisible = true;
        }
        apkList.get(position).selected = true;
        // A full notify is used, not notifyItemChanged, because the checkbox visibility of every
        // row changed.
        adapter.notifyDataSetChanged();
        refreshSelection();
    }

    private void refreshSelection() {
        // One pass over the list. selectedPosition ends as the index of the last selected row;
        // with rows 1 and 4 selected it is 4. Rename and details use it only when exactly one row
        // is selected.
        int count = 0;
        int favourites = 0;
        // Reset before the pass, so unticking the only SD-card row clears the flag. sourcePath is
        // not reset and keeps the last root it was given.
        requiresPermissionCheck = false;
        for (int i = 0; i < apkList.size(); i++) {
            ApkFile file = apkList.get(i);
            if (file.selected) {
                count++;
                selectedPosition = i;
                favourites += file.favourite ? 1 : 0;
                // A row on internal storage gives null and leaves both fields alone. If selected
                // rows lie on two roots, sourcePath ends with the later one.
                if (sdCardRootOf(file.path) != null) {
                    requiresPermissionCheck = true;
                    sourcePath = sdCardRootOf(file.path);
                }
            }
        }
        updateActions(count, favourites);
    }

    /**
     * Fresh File objects for the selected rows, in list order. The list is empty when nothing is
     * selected.
     */
    private ArrayList<File> selectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (ApkFile file : apkList) {
            if (file.selected) {
                files.add(new File(file.path));
            }
        }
        return files;
    }

    @Override
    public void clearSelection() {
        // Leaves selection mode on every row, then resets the bar. The null check lets this run
        // before the first load has built the adapter.
        for (ApkFile file : apkList) {
            file.selected = false;
            file.checkboxVisible = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetSelectionBar();
    }

    /** The end of a compress. */
    public void onCompressFinished() {
        clearSelection();
    }

    public void onClick(View view) {
        // Ids without a case fall to default, and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_more:
                // The shared storage menu is reused for sorting, with its create-folder and hidden
                // entries turned off here.
                PopupMenu menu = newPopup(ivMore, R.menu.storage_menu, new ApkSortMenuListener(this));
                MenuUtils.setMenuItemsVisible(menu, R.id.menu_create_folder, false, R.id.menu_hidden, false);
                menu.show();
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // toggleAllChecked decides the direction. When it returns true, every row enters
                // selection mode and is selected, then refreshSelection recounts.
                if (toggleAllChecked()) {
                    for (ApkFile file : apkList) {
                        file.checkboxVisible = true;
                        file.selected = true;
                    }
                    adapter.notifyDataSetChanged();
                    refreshSelection();
                } else {
                    clearSelection();
                }
                return;
            case R.id.ll_favourite:
                // A visible unfilled icon means add. Every selected row gets that same flag,
                // whatever its own state was; with one favourite and one plain row selected, both
                // end up equal.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> changed = new ArrayList<>();
                for (ApkFile file : apkList) {
                    if (file.selected) {
                        file.favourite = add;
                        changed.add(file.path);
                    }
                }
                // Only the changed paths and the direction are passed on; the rows' own flags were
                // already set in the loop above.
                saveFavourites(changed, add);
                clearSelection();
                return;
            case R.id.lout_send:
                shareFile();
                return;
            case R.id.lout_delete:
                Dialog deleteDialog = newDialog(R.layout.dialog_delete);
                deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ApkDismissClickListener(this, deleteDialog));
                // pendingAction is set before the access check. If the SD-card grant comes later,
                // onTreeGranted then resumes the delete.
                deleteDialog.findViewById(R.id.btn_ok).setOnClickListener(v -> {
                    deleteDialog.dismiss();
                    pendingAction = 1;
                    // Write access is checked only when some selected row is on the SD card. A
                    // result of 2 shows the permission message and deletes nothing for now.
                    if (requiresPermissionCheck && FileUtils.checkWriteAccess(new File(sourcePath), this) == 2) {
                        Toast.makeText(this, getString(R.string.permission_msg), Toast.LENGTH_SHORT).show();
                    } else {
                        deleteSelected();
                    }
                });
                deleteDialog.show();
                return;
            case R.id.lout_compress:
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(new ApkRenameClickListener2(this, zipDialog));
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new ApkDismissClickListener2(this, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, new ApkMenuItemClickListener(this));
                // Rename and details are shown only when exactly one row is selected;
                // selectedPosition then points at that row.
                boolean one = selectedFiles().size() == 1;
                MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, one, R.id.menu_details, one);
                popupMenu.show();
                return;
            default:
        }
    }

    public void shareFile() {
        shareFiles(selectedFiles());
    }

    private void deleteSelected() {
        showProgressDialog(R.string.delete_file_title);
        // The files are gathered on the UI thread before the worker starts, so taps made during
        // the delete do not change what is removed.
        ArrayList<File> files = selectedFiles();
        new Thread(() -> {
            // deleteAll returns the paths it removed. Only rows whose path is in that list are
            // dropped, so a file that was not deleted keeps its row.
            ArrayList<String> deleted = deleteAll(files);
            // apkList is changed only on the UI thread, where the adapter reads it.
            runOnUiThread(() -> {
                apkList.removeIf(file -> deleted.contains(file.path));
                new ApkDeleteDoneRunnable(this).run();
            });
            // The event is posted from the worker right after the UI update is queued, so
            // subscribers may receive it before the rows are gone.
            EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
        }).start();
    }

    /** Zips the selection into outputPath as zipFileName.zip off the UI thread. */
    public void startCompress() {
        showProgressDialog(R.string.tag_compress);
        ArrayList<File> files = selectedFiles();
        // For example, one selected APK gives 1, while two or more, or none, give 0.
        compressMode = files.size() == 1 ? 1 : 0;
        // The archive path is outputPath/zipFileName followed by the tag_zip string. An existing
        // file of that name is not checked for here.
        File out = new File(outputPath, zipFileName + getString(R.string.tag_zip));
        new Thread(() -> {
            // zip returns two files, and both go with the archive path to CompressResultRunnable
            // on the UI thread.
            File[] made = zip(files, out);
            runOnUiThread(new CompressResultRunnable(this, out.getPath(), made[0], made[1]));
        }).start();
    }

    /** Renames the file of the selected row; the row follows the new name. */
    public void renameFile(File file, String name) {
        // rename returns null when it fails, and the row is left unchanged. On success the row at
        // selectedPosition takes the new name and path.
        File renamed = rename(file, name);
        if (renamed != null) {
            ApkFile row = apkList.get(selectedPosition);
            row.name = renamed.getName();
            row.path = renamed.getPath();
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onSortChanged(int code) {
        // The sort code is saved first. ApkLoadRunnable is then called directly with run(), on the
        // current thread rather than a new one.
        PreferenceUtils.setSortType(this, code);
        new ApkLoadRunnable(this).run();
    }

    @Override
    protected void onTreeGranted() {
        // 1 and 3 are the codes for delete and compress; any other value does nothing.
        if (pendingAction == 1) {
            deleteSelected();
        } else if (pendingAction == 3) {
            startCompress();
        }
    }
}
