/*
 * Lists every indexed file, filters it by the typed text and runs per-file and multi-file actions
 * on it. RecentFilesTask fills allFiles on its own thread. filter then copies the matching items
 * into filteredList, which SearchAdapter shows and which every row position refers to. Selection
 * flags live on the FileItem2 objects themselves, so both lists see the same state. Delete and
 * compress run on plain threads and return through runOnUiThread. Event-bus subscriptions made in
 * onCreate bring in ScanResult and ResultMessage events, and rename and delete post events back
 * out.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.search.SearchAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.gallery.helpers.DialogStyleUtils;
import app.gallery.helpers.DialogWindowUtils;
import app.gallery.helpers.ObservableUtils;
import app.listeners.DismissDialogClickListener;
import app.listeners.HideViewsRunnable;
import app.listeners.RecentFilesTask;
import app.listeners.SearchDeleteFinishedTask;
import app.listeners.SearchDismissClickListener;
import app.listeners.SearchDismissListener;
import app.listeners.SearchErrorHandler;
import app.listeners.SearchFileAddedRunnable;
import app.listeners.SearchPopupMenuListener;
import app.listeners.SearchRenameListener2;
import app.listeners.SearchResetRunnable;
import app.listeners.SearchResultConsumer;
import app.listeners.SearchResultErrorHandler;
import app.listeners.SearchScanCompletedListener;
import app.listeners.SearchScanCompletedListener2;
import app.listeners.SearchSelectionUpdater;
import app.listeners.SearchStartListener;
import base.BaseActivity;
import events.DeletedFilesEvent;
import events.FileRenamedEvent;
import events.ResultMessage;
import events.ScanResult;
import gallery.ui.StoragePaths;
import model.FileItem2;
import rx.schedulers.Schedulers;
import util.FileNameUtils;
import utils.EventBusHolder;
import utils.FileUtils;
import utils.PreferenceUtils;
import zip.ZipUtils;

/**
 * The file search screen: every indexed file, newest first (RecentFilesTask), filtered by the
 * typed text. A row's "more" offers details, rename and share; a long press starts a selection
 * that can be deleted or compressed into a zip. New files from scans join the list and favourite
 * stars follow the other screens.
 */
public class SearchActivity extends BaseActivity {
    /** 1 while the confirmed delete is the action to run. */
    public static int requestCode = 0;
    /** The row whose menu was opened last. */
    public static int position = 0;
    public static final int SEARCH_SCAN_CODE = 0;
    public static final int DEFAULT_ORDER = 0;

    /**
     * Created by filter's first call through initAdapter; null before that.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Filled by RecentFilesTask; filteredList holds references to these same items, not copies.
     */
    public ArrayList<FileItem2> allFiles = new ArrayList<>();
    /** The rows shown: the files of allFiles whose names contain the typed text. */
    public ArrayList<FileItem2> filteredList = new ArrayList<>();
    public EditText edtSearch;
    public View llBottomOption, loutSelected, loutToolbar, llEmpty;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView txtSelect;
    public ProgressDialog progressDialog;
    /** 1 when a single file is zipped in place, 2 when a staging copy of several is zipped. */
    public int actionType;
    /** 3 while a compress waits for the SD card grant. */
    public int pendingAction;
    /**
     * An index into filteredList, not allFiles; shareFile reads it.
     */
    public int selectedPosition;
    /** The selection lies on the SD card, whose root is searchPath. */
    public boolean needsPermission;
    public String searchPath;
    /** Where archives are written. */
    public String searchFolder;
    /**
     * Read by startOperation as the archive's base name, with the tag_zip string appended, and as
     * the staging subfolder's name.
     */
    public String pendingName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        edtSearch = findViewById(R.id.edt_search);
        llBottomOption = findViewById(R.id.ll_bottom_option);
        loutSelected = findViewById(R.id.lout_selected);
        loutToolbar = findViewById(R.id.lout_toolbar);
        llEmpty = findViewById(R.id.ll_empty);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        txtSelect = findViewById(R.id.txt_select);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog cannot be dismissed while a delete or compress thread is
        // still running.
        progressDialog.setCancelable(false);
        // May be null; updateSelection and renameFile check for that before using it as a path
        // prefix.
        searchPath = FileNameUtils.getStoragePath(this, true);
        StringBuilder sb = new StringBuilder();
        StoragePaths.appendStoragePath(sb);
        // Builds storage root, app name and compress folder; mkdirs creates missing parents and
        // just returns false when the folder already exists, so its result is ignored.
        File folder = new File(sb + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.compress_file));
        folder.mkdirs();
        searchFolder = folder.getPath();

        // One listener routes the back, close, delete and compress buttons to onViewClicked by
        // view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        for (int id : new int[]{R.id.iv_back, R.id.iv_close, R.id.lout_delete, R.id.lout_compress}) {
            findViewById(id).setOnClickListener(click);
        }
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, so filteredList is rebuilt from allFiles after each
                // keystroke.
                filter(s.toString());
            }
        });
        // Both subscriptions are keyed to this activity in the bus holder; ScanResult events are
        // handled by SearchResultConsumer away from the posting thread.
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ScanResult.class).subscribeOn(Schedulers.io())).subscribe(new SearchResultConsumer(this), SearchResultErrorHandler.INSTANCE));
        EventBusHolder.getInstance().addSubscription(this, ObservableUtils.subscribeInBackground(EventBusHolder.getInstance().toObservable(ResultMessage.class).subscribeOn(Schedulers.io())).subscribe(new SearchSelectionUpdater(this), SearchErrorHandler.INSTANCE));
        // Loads allFiles on a new thread so that listing the files does not block onCreate.
        new Thread(new RecentFilesTask(this)).start();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_close) {
            // Hides the selection bar, shows the toolbar and unticks every file, then
            // SearchResetRunnable runs on the UI thread.
            setSelectionState(true, false, 0);
            runOnUiThread(new SearchResetRunnable(this));
        } else if (id == R.id.lout_delete) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_delete, true), dialog, 17, R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new SearchStartListener(this, dialog));
            dialog.show();
        } else if (id == R.id.lout_compress) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_compress, true), dialog, 17, R.id.btn_cancel).setOnClickListener(new SearchDismissClickListener(this, dialog));
            dialog.findViewById(R.id.btn_ok).setOnClickListener(new SearchRenameListener2(this, dialog));
            dialog.show();
        }
    }

    public void initAdapter() {
        // The adapter is bound to filteredList itself, so filter must change that list in place
        // with clear and add, never replace it.
        adapter = new SearchAdapter(this, filteredList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** Shows the files whose names contain text, ignoring case. */
    public void filter(String text) {
        filteredList.clear();
        for (FileItem2 item : allFiles) {
            // A plain substring test on lowercase forms: "Doc" matches "mydocs.pdf", and an empty
            // text matches every file, so clearing the box shows all of allFiles.
            if (item.name.toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            initAdapter();
        }
        // Exactly one of the list and the empty view is visible.
        recyclerView.setVisibility(filteredList.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public boolean isListed(String path) {
        // Exact path match over allFiles, so a file is found even when the current filter hides
        // it.
        for (FileItem2 item : allFiles) {
            if (item.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** In selection mode a tap ticks or unticks the row. */
    public void onItemClicked(int position) {
        FileItem2 item = filteredList.get(position);
        // Outside selection mode (checkboxes hidden) a tap changes nothing in this method.
        if (item.checkboxVisible) {
            item.selected = !item.selected;
            adapter.notifyDataSetChanged();
            updateSelection();
        }
    }

    /** A long press starts selection mode with this row ticked. */
    public void onItemLongClicked(int position) {
        // Checkboxes appear only on the filtered rows; rows hidden by the filter keep them hidden.
        for (FileItem2 item : filteredList) {
            item.checkboxVisible = true;
        }
        filteredList.get(position).selected = true;
        adapter.notifyDataSetChanged();
        updateSelection();
    }

    public void showItemMenu(int position, View anchor) {
        selectedPosition = position;
        // Both the instance field and the static are set; shareFile reads the instance field.
        SearchActivity.position = position;
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.storage_more_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new SearchPopupMenuListener(this));
        popupMenu.show();
    }

    /** Counts the ticked rows; none ends selection mode. */
    public void updateSelection() {
        int count = 0;
        needsPermission = false;
        for (FileItem2 item : filteredList) {
            if (item.selected) {
                count++;
                // needsPermission ends true if any ticked path starts with the SD card root; with
                // searchPath null it stays false.
                needsPermission |= searchPath != null && item.path.startsWith(searchPath);
            }
        }
        // With count 0 the toolbar returns and setSelectionState unticks every file, and the full
        // notify below redraws the rows without checkboxes.
        setSelectionState(count == 0, count != 0, count);
        llBottomOption.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        if (count == 0) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows the toolbar or the selection bar with count; leaving selection unticks every row. */
    public void setSelectionState(boolean showToolbar, boolean showSelected, int count) {
        if (!showSelected) {
            // Runs over allFiles, not filteredList, so rows hidden by the filter are cleared as
            // well.
            for (FileItem2 item : allFiles) {
                item.selected = false;
                item.checkboxVisible = false;
            }
        }
        loutToolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        loutSelected.setVisibility(showSelected ? View.VISIBLE : View.GONE);
        txtSelect.setText(count + getString(R.string.docs_selected));
    }

    /** Leaves selection mode before a row is renamed. */
    public void prepareRename() {
        setSelectionState(true, false, 0);
        runOnUiThread(new SearchResetRunnable(this));
    }

    /** A compress has finished: selection mode ends. */
    public void onTaskFinished() {
        setSelectionState(true, false, 0);
        runOnUiThread(new HideViewsRunnable(this));
    }

    /** Drops files that are gone from both lists. */
    public void onPathsReceived(ArrayList<String> paths) {
        // Walks backwards so that removing index i does not shift entries not yet visited; remove
        // returns the item, which is then removed from filteredList by equality.
        for (int i = allFiles.size() - 1; i >= 0; i--) {
            if (paths.contains(allFiles.get(i).path)) {
                filteredList.remove(allFiles.remove(i));
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** newName is a bare name; the file stays in its folder. An existing target is never replaced. */
    public void renameFile(File file, String newName) {
        // Resolved in the file's own folder: "b.txt" for /x/a.txt gives /x/b.txt.
        File target = new File(file.getParent(), newName);
        if (target.exists()) {
            Dialog dialog = new Dialog(this, R.style.WideDialog);
            DialogStyleUtils.styleDialogView(0, DialogWindowUtils.configureDialog(dialog, 1, true, R.layout.dialog_rename_same_name_validation, true), dialog, 17, R.id.btn_ok).setOnClickListener(new SearchDismissListener(this, dialog));
            dialog.show();
            return;
        }
        // Files under the SD card root are renamed through FileUtils.renameFile with this context,
        // others with File.renameTo; a false result leaves the list untouched and shows no
        // message.
        boolean renamed = searchPath != null && file.getPath().startsWith(searchPath) ? FileUtils.renameFile(file, newName, this) : file.renameTo(target);
        if (!renamed) {
            return;
        }
        // Both the old and the new path are scanned, so the media store learns of both the removal
        // and the new name.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath(), target.getPath()}, null, SearchScanCompletedListener.INSTANCE);
        // Every item with the old path is updated, including its type, since the extension may
        // change.
        for (FileItem2 item : allFiles) {
            if (item.path.equals(file.getPath())) {
                item.name = target.getName();
                item.path = target.getPath();
                item.file = target;
                item.fileType = FileNameUtils.getFileType(target.getPath());
            }
        }
        adapter.notifyDataSetChanged();
        // Other screens learn of the rename through the bus, with the old and the new File.
        EventBusHolder.getInstance().post(new FileRenamedEvent(file, target));
        Toast.makeText(this, getString(R.string.rename_sucess_msg), Toast.LENGTH_SHORT).show();
    }

    /** Shares the row whose menu was opened. */
    public void shareFile() {
        File file = filteredList.get(selectedPosition).file;
        // The FileProvider authority is the package name plus the tag_provider string, and the
        // read grant below lets the chosen app open the URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + getString(R.string.tag_provider), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(FileNameUtils.getMimeType(file.getPath()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share with..."));
    }

    /** Runs the confirmed delete of the ticked rows on a worker thread. */
    public void startSearch() {
        progressDialog.setMessage(getString(R.string.delete_file_title));
        progressDialog.show();
        // The selection is collected on the UI thread before the worker starts, so later taps do
        // not change what gets deleted.
        final ArrayList<FileItem2> selected = selectedItems();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> deleted = new ArrayList<>();
                for (FileItem2 item : selected) {
                    // Only files that FileUtils.deleteFile reports as deleted are recorded and
                    // rescanned; the others stay in the list.
                    if (FileUtils.deleteFile(item.file, SearchActivity.this)) {
                        deleted.add(item.path);
                        MediaScannerConnection.scanFile(SearchActivity.this, new String[]{item.path}, null, SearchScanCompletedListener2.INSTANCE);
                    }
                }
                // The list update goes back to the UI thread, and the event carries only the paths
                // that were actually deleted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPathsReceived(deleted);
                        EventBusHolder.getInstance().post(new DeletedFilesEvent(deleted));
                    }
                });
                // Queued after the update above, so it runs once the rows are gone.
                runOnUiThread(new SearchDeleteFinishedTask(SearchActivity.this));
            }
        }).start();
    }

    /**
     * Zips the ticked rows into searchFolder/pendingName.zip on a worker thread: one file in place
     * (actionType 1), several through a staging folder named pendingName (actionType 2).
     */
    public void startOperation() {
        progressDialog.setMessage(getString(R.string.tag_compress));
        progressDialog.show();
        final ArrayList<FileItem2> selected = selectedItems();
        // A single ticked file is zipped where it is; any other count, zero included, goes through
        // the staging folder.
        actionType = selected.size() == 1 ? 1 : 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                File source;
                File staging = null;
                if (actionType == 1) {
                    source = selected.get(0).file;
                } else {
                    StringBuilder sb = new StringBuilder();
                    StoragePaths.appendStoragePath(sb);
                    // The staging root is storage root, app name and the tag_zip1 folder; the
                    // copies go into its pendingName subfolder.
                    staging = new File(sb + File.separator + getString(R.string.app_name) + File.separator + getString(R.string.tag_zip1));
                    source = new File(staging, pendingName);
                    source.mkdirs();
                    for (FileItem2 item : selected) {
                        // Each copy keeps the item's display name inside the staging folder.
                        FileUtils.copyFile(item.file, new File(source, item.name), SearchActivity.this);
                    }
                }
                // With pendingName "photos" the archive is searchFolder/photos followed by the
                // tag_zip string.
                String zipPath = searchFolder + File.separator + pendingName + getString(R.string.tag_zip);
                ZipUtils.zipFolder(source.getPath(), zipPath, "");
                // The zip path, the zipped source and the staging root (null for a single file) go
                // to SearchFileAddedRunnable on the UI thread.
                runOnUiThread(new SearchFileAddedRunnable(SearchActivity.this, zipPath, source, staging));
            }
        }).start();
    }

    public ArrayList<FileItem2> selectedItems() {
        ArrayList<FileItem2> selected = new ArrayList<>();
        for (FileItem2 item : filteredList) {
            if (item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /** Video length in milliseconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public String formatDuration(int millis) {
        // Example: 3723000 ms gives hours 1, minutes 2 and seconds 3, returned as "01:02:03";
        // 65000 ms gives hours 0, so the result is "01:05".
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        String time = String.format("%02d:%02d", minutes, seconds);
        return hours == 0 ? time : String.format("%02d:", hours) + time;
    }

    /** The SD card grant (request 300) resumes the action that waited for it. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 300 that carries a URI counts; the URI string is saved,
        // and the grant is taken persistently so it outlasts the process.
        if (requestCode == 300 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            PreferenceUtils.saveUri(this, data.getData().toString());
            // Masking with 3 keeps only the read and write URI grant bits, which are the flags
            // takePersistableUriPermission accepts.
            getContentResolver().takePersistableUriPermission(data.getData(), data.getFlags() & 3);
            // A pending compress is resumed before a pending delete when both are set.
            if (pendingAction == 3) {
                startOperation();
            } else if (SearchActivity.requestCode == 1) {
                startSearch();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only when no selection is shown does it close the
        // screen.
        if (loutSelected.getVisibility() == View.VISIBLE) {
            setSelectionState(true, false, 0);
            runOnUiThread(new SearchResetRunnable(this));
        } else {
            super.onBackPressed();
        }
    }
}
