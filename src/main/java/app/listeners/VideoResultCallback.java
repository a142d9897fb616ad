/*
 * Merges the files of a ScanResult into VideoActivity's date-grouped video list and rebuilds the
 * flat display list of header rows and items. It also removes any paths the result lists. Files
 * are grouped by a formatted date key. Each group is merged into groupedVideos, either into an
 * existing date or as a new date placed first. That group is re-sorted by the saved sort type, and
 * displayItems is regenerated from groupedVideos.
 */
package app.listeners;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import app.gallery.helpers.DateFormatter;
import app.gallery.helpers.SetUtils;
import callback.Callback;
import events.ScanResult;
import model.HeaderItem;
import model.MediaItem;
import utils.PreferenceUtils;

public class VideoResultCallback implements Callback {
    public final VideoActivity activity;

    public VideoResultCallback(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void accept(Object obj) {
        VideoActivity activity = this.activity;
        ScanResult result = (ScanResult) obj;
        ArrayList<File> files = result.files;
        // A result with no files, or of type 3, skips grouping entirely, but path removal at the
        // end still runs.
        if (files != null && files.size() != 0 && result.type != 3) {
            activity.setListReady(false);
            new ArrayList<>();
            ArrayList<File> newFiles = result.files;
            if (newFiles == null) {
                newFiles = new ArrayList<>();
            }
            // The pattern comes from the key_date_formate5 string, and DateFormatter.formatDate
            // turns each file into its group key with it.
            SimpleDateFormat format = new SimpleDateFormat(activity.getString(R.string.key_date_formate5));
            // A LinkedHashMap keeps the dates in the order they first appear in this result.
            LinkedHashMap<String, ArrayList> batches = new LinkedHashMap<>();
            for (int i = 0; i < newFiles.size(); i++) {
                File file = newFiles.get(i);
                // Directories and files that no longer exist are skipped.
                if (!file.isDirectory() && file.exists()) {
                    MediaItem item = new MediaItem();
                    String fileKey = DateFormatter.formatDate(file, format);
                    item.path = file.getPath();
                    item.name = file.getName();
                    // Each date's batch list is created when its first file arrives.
                    ArrayList batch = batches.get(fileKey);
                    if (batch == null) {
                        batch = new ArrayList<>();
                        batches.put(fileKey, batch);
                    }
                    batch.add(item);
                }
            }
            for (String dateKey : batches.keySet()) {
            ArrayList list = batches.get(dateKey);
            if (list.size() != 0) {
                // A date already present is merged: the new items join its group, which is sorted
                // again.
                if (activity.groupedVideos.containsKey(dateKey)) {
                    ArrayList group = activity.groupedVideos.get(dateKey);
                    // A key mapped to null gets a fresh list, so the merge still proceeds.
                    if (group == null) {
                        group = new ArrayList<>();
                    }
                    group.addAll(list);
                    ArrayList emptyGroup = new ArrayList<>();
                    // Sort types 1 to 4 use the name, reverse-name, date-ascending and
                    // date-descending comparators between setListReady(false) and
                    // setListReady(true). Types 5 and 6 call sortBySize with true and false.
                    switch (PreferenceUtils.getSortType(activity)) {
                        case 1:
                            activity.setListReady(false);
                            Collections.sort(group, VideoNameComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 2:
                            activity.setListReady(false);
                            Collections.sort(group, ReverseNameComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 3:
                            activity.setListReady(false);
                            Collections.sort(group, DateAscComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 4:
                            activity.setListReady(false);
                            Collections.sort(group, DateDescComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 5:
                            {
                                activity.sortBySize(true, group);
                                break;
                            }
                        case 6:
                            {
                                activity.sortBySize(false, group);
                                break;
                            }
                        default:
                            group = emptyGroup;
                            break;
                    }
                    // put on an existing key replaces the group but keeps the key's position in
                    // the LinkedHashMap.
                    activity.groupedVideos.put(dateKey, group);
                } else {
                    ArrayList group = new ArrayList<>();
                    group.addAll(list);
                    ArrayList emptyGroup = new ArrayList<>();
                    switch (PreferenceUtils.getSortType(activity)) {
                        case 1:
                            activity.setListReady(false);
                            Collections.sort(group, VideoNameComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 2:
                            activity.setListReady(false);
                            Collections.sort(group, ReverseNameComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 3:
                            activity.setListReady(false);
                            Collections.sort(group, DateAscComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 4:
                            activity.setListReady(false);
                            Collections.sort(group, DateDescComparator.INSTANCE);
                            activity.setListReady(true);
                            break;
                        case 5:
                            {
                                activity.sortBySize(true, group);
                                break;
                            }
                        case 6:
                            {
                                activity.sortBySize(false, group);
                                break;
                            }
                        default:
                            group = emptyGroup;
                            break;
                    }
                    // The new date group goes first
                    LinkedHashMap map = new LinkedHashMap<>();
                    map.put(dateKey, group);
                    map.putAll(activity.groupedVideos);
                    (activity.groupedVideos = new LinkedHashMap<>()).putAll(map);
                }
                // displayItems is rebuilt from scratch after each date is merged. Each non-empty
                // group adds one HeaderItem titled with its date key, followed by its items, and
                // empty or null groups add nothing.
                activity.displayItems.clear();
                ArrayList keys = SetUtils.toList(activity.groupedVideos.keySet());
                for (int i = 0; i < keys.size(); i++) {
                    ArrayList<MediaItem> group = activity.groupedVideos.get(keys.get(i));
                    if (group != null && group.size() != 0) {
                        HeaderItem header = new HeaderItem();
                        header.title = (String) keys.get(i);
                        activity.displayItems.add(header);
                        activity.displayItems.addAll(group);
                    }
                }
                // With no adapter yet, initAdapter creates one instead of notifying.
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    activity.initAdapter();
                }
                List<Object> displayItems = activity.displayItems;
                // The list is shown when displayItems has entries; otherwise the empty view is
                // shown.
                if (displayItems != null && displayItems.size() != 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.llEmpty.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.llEmpty.setVisibility(View.VISIBLE);
                }
            }
            }
        }
        ArrayList<String> paths = result.paths;
        // Removal is handed to activity.removeItems whenever the result lists paths, whatever the
        // result type.
        if (paths != null && paths.size() != 0) {
            new ArrayList<>();
            activity.removeItems(result.paths);
        }
    }
}
