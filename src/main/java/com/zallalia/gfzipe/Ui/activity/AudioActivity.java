/*
 * Lists the audio entries and runs file actions on them: sort, select, favourite, share, delete,
 * compress, rename and details. onCreate records the SD-card root, prepares the archive folder,
 * subscribes AudioLoadCallback to ScanResult events and starts AudioLoadRunnable on a new thread.
 * refreshView builds the adapter and its nested click handlers on its first call. On every call it
 * also recounts the selection from the rows' selectable and selected flags. Delete and compress
 * take the selection, run on a worker thread and finish on the UI thread. pendingAction lets
 * onTreeGranted resume either one after an SD-card grant.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.AudioAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.gallery.helpers.ObservableUtils;
import app.listeners.AudioCompressDoneTask;
import app.listeners.AudioDeleteFinisher;
import app.listeners.AudioDismissClickListener;
import app.listeners.AudioDismissClickListener2;
import app.listeners.AudioLoadCallback;
import app.listeners.AudioLoadCompleteRunnable;
import app.listeners.AudioLoadRunnable;
import app.listeners.AudioMenuItemListener;
import app.listeners.AudioRefreshClickListener;
import app.listeners.AudioSortMenuListener;
import app.listeners.AudioZipClickListener;
import app.listeners.ErrorLogCallback;
import app.listeners.ItemSizeComparator2;
import app.listeners.MenuUtils;
import app.listeners.NameComparatorAsc;
import app.listeners.NameComparatorDesc;
import app.listeners.SizeDescComparator2;
import app.model.AudioFile;
import events.DeletedFilesEvent;
import events.ScanResult;
import gallery.ui.StoragePaths;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.EventBusHolder;
import utils.MediaHelper;
import utils.PreferenceUtils;

/**
 * Every audio file of the media index, newest first or in the saved order; a tap opens one in
 * another app.
 */
public class AudioActivity extends FileListActivity {
    // Read and ignored by the scan and error callbacks.
    public static int DEFAULT_ORDER = 0;
    public static int scanId = 0;
    public static int status = 0;

    /** The rows; the adapter shows this very list. */
    public ArrayList<AudioFile> audioList = new ArrayList<>();
    /**
     * Null until the first refreshView builds it.
     */
    public AudioAdapter adapter;
    /** Index of the last selected row; rename and details act on it. */
    public int selectedPosition;
    /** The SD card's root, or null. */
    public String selectedPath;
    /** Some selected row lies on the SD card. */
    public boolean needsPermissionCheck;
    /** Waiting for the SD-card grant: 1 delete, 3 compress. */
    public int pendingAction;
    /** The app's Compressed folder, where archives go. */
    public String zipDirectory;
    /**
     * Base name of the archive; startZip appends the tag_zip string to it.
     */
    public String zipName;
    /** 1 when the archive was made from one file, so there is no staging copy to delete. */
    public int compressOption;
    public MediaHelper sortHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.string.audio, true, R.id.lout_copy, R.id.lout_move);
        // Looked up once here; refreshView does not change it.
        selectedPath = FileNameUtils.getStoragePath(this, true);
        sortHelper = new MediaHelper(this, this);
        StringBuilder builder = new StringBuilder();
        StoragePaths.appendStoragePath(builder);
        // Builds <storage path>/<app name>/<compress folder name>. mkdirs returns false when the
        // folder already exists, and that result is not checked.
        File folder = new File(builder.append(File.separator).append(getString(R.string.app_name))
                .append(File.separator).append(getString(R.string.compress_file)).toString());
        folder.mkdirs();
        zipDirectory = folder.getPath();
        EventBusHolder bus = EventBusHolder.getInstance();
        // ScanResult events are handled on the io scheduler: AudioLoadCallback gets each event and
        // ErrorLogCallback gets errors. The subscription is registered with the bus holder under
        // this activity.
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(new AudioLoadCallback(this), ErrorLogCallback.INSTANCE));
        // The spinner stays on until refreshView calls showLoading(false).
        showLoading(true);
        // AudioLoadRunnable is given this activity and runs on its own thread, not the UI thread.
        new Thread(new AudioLoadRunnable(this)).start();
    }

    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Builds the list once, then after each tap shows the selection's count and actions. */
    public void refreshView() {
        showLoading(false);
        // Built once. The nested handler classes hold this activity, and the adapter's listener
        // fields are set before it is attached.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AudioAdapter(this, audioList, null, null);
            adapter.clickListener = new AudioItemClickHandler(this);
            adapter.longClickListener = new AudioItemLongClickHandler(this);
            recyclerView.setAdapter(adapter);
        }
        // Exactly one of the list and the empty view is visible, chosen by whether audioList is
        // empty.
        recyclerView.setVisibility(audioList.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(audioList.isEmpty() ? View.VISIBLE : View.GONE);
        boolean selecting = false;
        int count = 0;
        int favourites = 0;
        needsPermissionCheck = false;
        for (int i = 0; i < audioList.size(); i++) {
            AudioFile file = audioList.get(i);
            // selecting turns true if any row is in selection mode. Only then is the bar updated,
            // so a reload outside selection mode leaves the bar alone.
            selecting |= file.selectable;
            if (file.selected) {
                count++;
                // After the loop this holds the last selected index; with rows 0 and 5 selected it
                // is 5.
                selectedPosition = i;
                favourites += file.favourite ? 1 : 0;
                // |= keeps the flag true once any selected row lies on the SD card. It was reset
                // above, so unticking that row clears it.
                needsPermissionCheck |= sdCardRootOf(file.path) != null;
            }
        }
        if (selecting) {
            updateActions(count, favourites);
        }
    }

    /** Sort code 1: name A to Z. */
    public void sortNone() {
        Collections.sort(audioList, NameComparatorAsc.INSTANCE);
    }

    /** Sort code 2: name Z to A. */
    public void sortByName() {
        Collections.sort(audioList, NameComparatorDesc.INSTANCE);
    }

    /** Sort code 3: date, oldest first. */
    public void sortBySize() {
        // comparingLong reads dateModified as a primitive long. Collections.sort is stable, so
        // equal dates keep their previous order.
        Collections.sort(audioList, Comparator.comparingLong(file -> file.dateModified));
    }

    /** Sort code 4: date, newest first. */
    public void sortByDate() {
        // The explicit (AudioFile file) type lets the lambda be typed before reversed() is
        // chained.
        Collections.sort(audioList, Comparator.comparingLong((AudioFile file) -> file.dateModified).reversed());
    }

    /** Sort codes 5 and 6: size, largest first when largestFirst. */
    public void sortOrder(boolean largestFirst) {
        Collections.sort(audioList, largestFirst ? SizeDescComparator2.INSTANCE : ItemSizeComparator2.INSTANCE);
    }

    /**
     * Fresh File objects for the selected rows, in list order; the list is empty when nothing is
     * selected.
     */
    private ArrayList<File> selectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (AudioFile file : audioList) {
            if (file.selected) {
                files.add(new File(file.path));
            }
        }
        return files;
    }

    @Override
    public void clearSelection() {
        // Every row leaves selection mode. The null check lets this run before the first load has
        // built the adapter.
        for (AudioFile file : audioList) {
            file.selected = false;
            file.selectable = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetSelectionBar();
    }

    /** The end of a compress. */
    public void onTaskFinished() {
        clearSelection();
    }

    public void onClick(View view) {
        // Ids without a case fall to default, and nothing happens.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_more:
                PopupMenu menu = newPopup(ivMore, R.menu.storage_menu, new AudioSortMenuListener(this));
                // The shared storage menu is reused for sorting, with its create-folder and hidden
                // entries turned off here.
                MenuUtils.setMenuItemsVisible(menu, R.id.menu_create_folder, false, R.id.menu_hidden, false);
                menu.show();
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // When toggleAllChecked returns true, every row becomes selectable and selected.
                // refreshView then does the recount, because this screen counts its selection
                // there.
                if (toggleAllChecked()) {
                    for (AudioFile file : audioList) {
                        file.selectable = true;
                        file.selected = true;
                    }
                    adapter.notifyDataSetChanged();
                    refreshView();
                } else {
                    clearSelection();
                }
                return;
            case R.id.ll_favourite:
                // A visible unfilled icon means add. All selected rows get that one flag, whatever
                // their own state was.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> changed = new ArrayList<>();
                for (AudioFile file : audioList) {
                    if (file.selected) {
                        file.favourite = add;
                        changed.add(file.path);
                    }
                }
                saveFavourites(changed, add);
                clearSelection();
                return;
            case R.id.lout_send:
                shareFile();
                return;
            case R.id.lout_delete:
                Dialog deleteDialog = newDialog(R.layout.dialog_delete);
                deleteDialog.findViewById(R.id.btn_ok).setOnClickListener(new AudioRefreshClickListener(this, deleteDialog));
                deleteDialog.findViewById(R.id.btn_cancel).setOnClickListener(new AudioDismissClickListener(this, deleteDialog));
                deleteDialog.show();
                return;
            case R.id.lout_compress:
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(new AudioZipClickListener(this, zipDialog));
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new AudioDismissClickListener2(this, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, new AudioMenuItemListener(this));
                // Rename and details are shown only when exactly one row is selected, which
                // selectedPosition then points at.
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

    /** Deletes the selection off the UI thread and drops its rows. */
    public void executeAction() {
        showProgressDialog(R.string.delete_file_title);
        // The selection is taken on the UI thread before the worker starts, so taps made during
        // the delete do not change it.
        ArrayList<File> files = selectedFiles();
        new Thread(() -> {
            ArrayList<String> deleted = deleteAll(files);
            runOnUiThread(() -> {
                // Only rows whose path deleteAll reports as deleted are removed, so a file that
                // was not deleted keeps its row.
                audioList.removeIf(file -> deleted.contains(file.path));
                new AudioDeleteFinisher(this).run();
            });
            // Posted from the worker right after the UI update is queued, so subscribers may see
            // it before the rows are removed.
            EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
        }).start();
    }

    /** Zips the selection into zipDirectory as zipName.zip off the UI thread. */
    public void startZip() {
        showProgressDialog(R.string.tag_compress);
        ArrayList<File> files = selectedFiles();
        // For example, one selected track gives 1, while two or more, or none, give 0.
        compressOption = files.size() == 1 ? 1 : 0;
        File out = new File(zipDirectory, zipName + getString(R.string.tag_zip));
        new Thread(() -> {
            File[] made = zip(files, out);
            // zip returns two files, and both go with the archive path to AudioCompressDoneTask on
            // the UI thread.
            runOnUiThread(new AudioCompressDoneTask(this, out.getPath(), made[0], made[1]));
        }).start();
    }

    /** Renames the file of the selected row; the row follows the new name. */
    public void renameFile(File file, String name) {
        // rename returns null when it fails, and the row stays as it was. On success the row at
        // selectedPosition takes the new name and path.
        File renamed = rename(file, name);
        if (renamed != null) {
            AudioFile row = audioList.get(selectedPosition);
            row.name = renamed.getName();
            row.path = renamed.getPath();
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onSortChanged(int code) {
        PreferenceUtils.setSortType(this, code);
        // AudioLoadCompleteRunnable runs here on the current thread. The notify after it redraws
        // the rows in their new order and dereferences adapter, so the list must have been shown
        // at least once.
        new AudioLoadCompleteRunnable(this).run();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onTreeGranted() {
        // 1 means delete and 3 means compress; any other value does nothing.
        if (pendingAction == 1) {
            executeAction();
        } else if (pendingAction == 3) {
            startZip();
        }
    }

    /** Row taps; AudioAdapter does the work on activity. */
    public static class AudioItemClickHandler implements AudioAdapter.ClickListener {
        /**
         * The class is concrete yet declares no methods, so AudioAdapter.ClickListener can have no
         * abstract method left to implement.
         */
        public AudioActivity activity;

        public AudioItemClickHandler(AudioActivity activity) {
            this.activity = activity;
        }
    }

    /** Row long presses; AudioAdapter does the work on activity. */
    public static class AudioItemLongClickHandler implements AudioAdapter.LongClickListener {
        /**
         * The class is concrete yet declares no methods, so AudioAdapter.LongClickListener can
         * have no abstract method left to implement.
         */
        public AudioActivity activity;

        public AudioItemLongClickHandler(AudioActivity activity) {
            this.activity = activity;
        }
    }
}
