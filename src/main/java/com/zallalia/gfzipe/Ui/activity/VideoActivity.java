/*
 * Shows the device's videos in a four-column grid under day headers and lets the user select,
 * favourite, share, rename and zip them. onCreate creates the Compressed folder, subscribes to
 * scan and deletion events on the event bus and starts VideoLoader on a background thread.
 * groupedVideos is the source data; prepareListItems flattens it into displayItems, which the
 * adapter draws and the selection code reads. Selection lives in each MediaItem's selected and
 * selectable flags, so refreshSelection, selectedFiles and clearSelection all scan displayItems.
 * Zipping needs pendingName set first; startOperation then fills sourceFile, outputPath and
 * actionType before posting CompressDoneRunnable.
 */
package com.zallalia.gfzipe.Ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.adapter.VideoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.gallery.helpers.ObservableUtils;
import app.listeners.CompressDoneRunnable;
import app.listeners.DateAscComparator;
import app.listeners.DateDescComparator;
import app.listeners.ItemSizeDescComparator;
import app.listeners.ItemSizeComparator;
import app.listeners.MenuUtils;
import app.listeners.ReverseNameComparator;
import app.listeners.VideoDismissClickListener;
import app.listeners.VideoErrorHandler;
import app.listeners.VideoErrorHandler2;
import app.listeners.VideoLoader;
import app.listeners.VideoMenuListener;
import app.listeners.VideoMenuListener2;
import app.listeners.VideoNameComparator;
import app.listeners.VideoRenameListener;
import app.listeners.VideoResultCallback;
import app.listeners.VideoResultListener;
import events.DeletedFilesEvent;
import events.ScanResult;
import gallery.ui.StoragePaths;
import model.HeaderItem;
import model.MediaItem;
import rx.schedulers.Schedulers;
import utils.EventBusHolder;
import utils.MediaHelper;
import utils.PreferenceUtils;

/** Every video of the media index in a grid, grouped under the day it was last changed. */
public class VideoActivity extends FileListActivity {
    // Read and ignored by the scan and error callbacks.
    public static int VIDEO_SCAN_CODE = 0;
    public static int currentPosition = 0;
    public static int position = 0;
    public static int requestCode = 0;
    public static int status = 0;

    /** Date key (key_date_formate5) to that day's videos. */
    public LinkedHashMap<String, ArrayList<MediaItem>> groupedVideos = new LinkedHashMap<>();
    /** The grid: each day's HeaderItem followed by its videos. */
    public List<Object> displayItems = new ArrayList<>();
    /**
     * Null until initAdapter runs; removeItems, clearSelection and onSortChanged check for null,
     * so events that arrive earlier only change the data.
     */
    public RecyclerView.Adapter adapter;
    /** Index in displayItems of the last selected video; rename and details act on it. */
    public int currentIndex;
    /** The app's Compressed folder, where archives go. */
    public String folderPath;
    /**
     * Base name of the archive; startOperation appends the tag_zip string to it.
     */
    public String pendingName;
    /** What was zipped: the one video, or the staging folder of several. */
    public File sourceFile;
    /**
     * Set on the zip thread before CompressDoneRunnable is posted, so that runnable can read it.
     */
    public String outputPath;
    /** 1 when the archive was made from one video, so there is no staging copy to delete. */
    public int actionType;
    public MediaHelper sortManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen(R.string.videos, true, R.id.lout_copy, R.id.lout_move, R.id.lout_delete);
        sortManager = new MediaHelper(this, this);
        // The folder is the storage path plus app_name plus compress_file; mkdirs fails when the
        // folder already exists, and folderPath is recorded either way.
        StringBuilder builder = new StringBuilder();
        StoragePaths.appendStoragePath(builder);
        File folder = new File(builder.append(File.separator).append(getString(R.string.app_name))
                .append(File.separator).append(getString(R.string.compress_file)).toString());
        folder.mkdirs();
        folderPath = folder.getPath();
        EventBusHolder bus = EventBusHolder.getInstance();
        // Scan results go to VideoResultCallback and deleted-file events go to
        // VideoResultListener, each with its own error handler, and both subscriptions are keyed
        // to this activity.
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(ScanResult.class)
                .subscribeOn(Schedulers.io())).subscribe(new VideoResultCallback(this), VideoErrorHandler.INSTANCE));
        bus.addSubscription(this, ObservableUtils.subscribeInBackground(bus.toObservable(DeletedFilesEvent.class)
                .subscribeOn(Schedulers.io())).subscribe(new VideoResultListener(this), VideoErrorHandler2.INSTANCE));
        // The progress bar stays visible until refreshList or sortBySize calls setListReady(true).
        setListReady(false);
        new Thread(new VideoLoader(this)).start();
    }

    /** Rebuilds displayItems from groupedVideos, each day in the saved order. */
    public void prepareListItems() {
        // Cleared first so that repeated calls rebuild the list instead of appending duplicates.
        displayItems.clear();
        for (String key : groupedVideos.keySet()) {
            ArrayList<MediaItem> group = groupedVideos.get(key);
            // Skipping empty or null groups means no header is shown with nothing under it.
            if (group == null || group.isEmpty()) {
                continue;
            }
            // The saved sort type is read for each group; any code other than 2 to 6, including 0
            // and 1, sorts by name.
            switch (PreferenceUtils.getSortType(this)) {
                case 2:
                    Collections.sort(group, ReverseNameComparator.INSTANCE);
                    break;
                case 3:
                    Collections.sort(group, DateAscComparator.INSTANCE);
                    break;
                case 4:
                    Collections.sort(group, DateDescComparator.INSTANCE);
                    break;
                case 5:
                    // sortBySize also hides the progress bar, which the comparator branches don't
                    // do.
                    sortBySize(true, group);
                    break;
                case 6:
                    sortBySize(false, group);
                    break;
                default:
                    Collections.sort(group, VideoNameComparator.INSTANCE);
                    break;
            }
            // Each day adds its header and then its videos, so days with 3 and 2 videos give 7
            // entries, with headers at 0 and 4.
            HeaderItem header = new HeaderItem();
            header.title = key;
            displayItems.add(header);
            displayItems.addAll(group);
        }
    }

    /** Four columns; a day's header takes the whole row. */
    public void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans all 4 columns, so each day starts on a new row; three videos
                // fill one row partly and the next header still takes the whole next row.
                return displayItems.get(position) instanceof HeaderItem ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter(this, displayItems);
        recyclerView.setAdapter(adapter);
    }

    /** Shows the grid, or the empty view. */
    public void refreshList() {
        setListReady(true);
        adapter.notifyDataSetChanged();
        // An empty displayItems hides the grid and shows llEmpty, and the reverse otherwise.
        recyclerView.setVisibility(displayItems.isEmpty() ? View.GONE : View.VISIBLE);
        llEmpty.setVisibility(displayItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** false shows the progress bar while the list is being built or sorted. */
    public void setListReady(boolean ready) {
        progressBar.setVisibility(ready ? View.GONE : View.VISIBLE);
    }

    /** Sorts videos by size, largest first when largestFirst; the list is ready afterwards. */
    public void sortBySize(boolean largestFirst, ArrayList<MediaItem> videos) {
        Collections.sort(videos, largestFirst ? ItemSizeDescComparator.INSTANCE : ItemSizeComparator.INSTANCE);
        setListReady(true);
    }

    /** Drops the videos at paths (case ignored), and any day left empty. */
    public void removeItems(ArrayList<String> paths) {
        // An explicit iterator lets an emptied day be removed while the map is being walked
        // without a ConcurrentModificationException.
        for (Iterator<ArrayList<MediaItem>> groups = groupedVideos.values().iterator(); groups.hasNext(); ) {
            ArrayList<MediaItem> group = groups.next();
            // Each video is checked against every path, so the cost grows with videos times paths.
            group.removeIf(item -> {
                for (String path : paths) {
                    if (item.path.equalsIgnoreCase(path)) {
                        return true;
                    }
                }
                return false;
            });
            if (group.isEmpty()) {
                groups.remove();
            }
        }
        // The flat list is rebuilt from the pruned map; it is redrawn only once the adapter
        // exists.
        prepareListItems();
        if (adapter != null) {
            refreshList();
        }
    }

    /** Recounts the selection after a tap in selection mode. */
    public void refreshSelection() {
        // currentIndex ends on the last selected entry in list order, so selections at 2 and 5
        // give count 2 and currentIndex 5; the favourite count goes to updateActions along with
        // it.
        int count = 0;
        int favourites = 0;
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i) instanceof MediaItem && ((MediaItem) displayItems.get(i)).selected) {
                count++;
                currentIndex = i;
                favourites += ((MediaItem) displayItems.get(i)).favourite ? 1 : 0;
            }
        }
        updateActions(count, favourites);
    }

    /**
     * Files come back in grid order, built from each selected item's path.
     */
    private ArrayList<File> selectedFiles() {
        ArrayList<File> files = new ArrayList<>();
        for (Object entry : displayItems) {
            if (entry instanceof MediaItem && ((MediaItem) entry).selected) {
                files.add(new File(((MediaItem) entry).path));
            }
        }
        return files;
    }

    @Override
    public void clearSelection() {
        // Resetting selectable as well as selected takes every tile out of selection mode.
        for (Object entry : displayItems) {
            if (entry instanceof MediaItem) {
                ((MediaItem) entry).selected = false;
                ((MediaItem) entry).selectable = false;
            }
        }
        // May run before initAdapter, so the redraw is skipped while there is no adapter.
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
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_more:
                // The storage menu is reused with the create-folder and hidden items hidden.
                PopupMenu menu = newPopup(ivMore, R.menu.storage_menu, new VideoMenuListener(this));
                MenuUtils.setMenuItemsVisible(menu, R.id.menu_create_folder, false, R.id.menu_hidden, false);
                menu.show();
                return;
            case R.id.iv_close:
                clearSelection();
                return;
            case R.id.ll_check_all:
                // When toggleAllChecked returns true, every video is marked selectable and
                // selected and then recounted; otherwise the whole selection is cleared.
                if (toggleAllChecked()) {
                    for (Object entry : displayItems) {
                        if (entry instanceof MediaItem) {
                            ((MediaItem) entry).selectable = true;
                            ((MediaItem) entry).selected = true;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    refreshSelection();
                } else {
                    clearSelection();
                }
                return;
            case R.id.ll_favourite:
                // The unfilled icon being visible means the action adds favourites; every selected
                // video gets the same value, and the changed paths are saved together.
                boolean add = ivFavUnfill.getVisibility() == View.VISIBLE;
                ArrayList<String> changed = new ArrayList<>();
                for (Object entry : displayItems) {
                    if (entry instanceof MediaItem && ((MediaItem) entry).selected) {
                        ((MediaItem) entry).favourite = add;
                        changed.add(((MediaItem) entry).path);
                    }
                }
                saveFavourites(changed, add);
                clearSelection();
                return;
            case R.id.lout_send:
                shareMedia();
                return;
            case R.id.lout_compress:
                // The OK and cancel buttons get listeners that hold both this activity and the
                // dialog.
                Dialog zipDialog = newDialog(R.layout.dialog_compress);
                zipDialog.findViewById(R.id.btn_ok).setOnClickListener(new VideoRenameListener(this, zipDialog));
                zipDialog.findViewById(R.id.btn_cancel).setOnClickListener(new VideoDismissClickListener(this, zipDialog));
                zipDialog.show();
                return;
            case R.id.lout_more:
                PopupMenu popupMenu = newPopup(loutMore, R.menu.storage_more_menu, new VideoMenuListener2(this));
                // Rename and details appear only for exactly one selection, because renameFile
                // acts on the single entry at currentIndex.
                boolean one = selectedFiles().size() == 1;
                MenuUtils.setMenuItemsVisible(popupMenu, R.id.menu_rename, one, R.id.menu_details, one);
                popupMenu.show();
                return;
            default:
        }
    }

    public void shareMedia() {
        shareFiles(selectedFiles());
    }

    /** Zips the selection into folderPath as pendingName.zip off the UI thread. */
    public void startOperation() {
        showProgressDialog(R.string.tag_compress);
        ArrayList<File> files = selectedFiles();
        // A single video gives actionType 1, so no staging copy needs removing afterwards.
        actionType = files.size() == 1 ? 1 : 0;
        // With pendingName "clips", the archive is folderPath/clips followed by the tag_zip
        // string.
        File out = new File(folderPath, pendingName + getString(R.string.tag_zip));
        new Thread(() -> {
            // zip returns two files: index 0 becomes sourceFile and index 1 goes to
            // CompressDoneRunnable. The fields are written before runOnUiThread, so the runnable
            // sees them.
            File[] made = zip(files, out);
            sourceFile = made[0];
            outputPath = out.getPath();
            runOnUiThread(new CompressDoneRunnable(this, made[1]));
        }).start();
    }

    /** Renames the selected video; its tile follows the new name. */
    public void renameFile(File file, String name) {
        // If rename returns null nothing changes; otherwise the item at currentIndex, set by the
        // last refreshSelection, takes the new name and path.
        File renamed = rename(file, name);
        if (renamed != null && displayItems.get(currentIndex) instanceof MediaItem) {
            MediaItem item = (MediaItem) displayItems.get(currentIndex);
            item.name = renamed.getName();
            item.path = renamed.getPath();
            // Only that one tile is redrawn, not the whole grid.
            adapter.notifyItemChanged(currentIndex);
        }
    }

    @Override
    public void onSortChanged(int code) {
        // The code is saved first because prepareListItems reads it from preferences; before the
        // adapter exists only the saved value changes.
        PreferenceUtils.setSortType(this, code);
        if (adapter != null) {
            prepareListItems();
            refreshList();
        }
    }

    @Override
    protected void onTreeGranted() {
    }
}
