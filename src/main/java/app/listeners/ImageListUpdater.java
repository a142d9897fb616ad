/*
 * Merges a scan result into the image screen's date-grouped list, then removes deleted paths.
 * Added files that exist and are not folders become MediaItems keyed by a date string formatted
 * with a resource pattern. Each new date group is either appended to the matching group in
 * activity.itemsByDate and re-sorted by the saved sort type, or inserted at the front of that map.
 * The flat listItems list is then rebuilt as a header followed by its items for each group, the
 * adapter is set up again and either the list or the empty view is shown.
 */
package app.listeners;

import android.view.View;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import callback.Callback;
import events.ScanResult;
import app.gallery.helpers.DateFormatter;
import app.gallery.helpers.SetUtils;
import model.HeaderItem;
import model.MediaItem;
import utils.PreferenceUtils;

public class ImageListUpdater implements Callback {
    public final ImageActivity activity;

    public ImageListUpdater(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        ScanResult result = (ScanResult) obj;
        ImageActivity activity = this.activity;

        // Additions are skipped when the result has no files or its type is 3; the removal step at
        // the end still runs in both cases.
        if (result.files != null && !result.files.isEmpty() && result.type != 3) {
            ArrayList<MediaItem> batch = new ArrayList<MediaItem>();
            ArrayList<File> temp = result.files;
            if (temp == null) {
                temp = new ArrayList<>();
            }
            SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getString(R.string.key_date_formate5));
            String group = "";
            final ArrayList<MediaItem> newItems = new ArrayList<>();
            // A LinkedHashMap keeps date groups in the order their first file appeared in the
            // scan, which decides the order in which they are later prepended.
            final LinkedHashMap<String, ArrayList<MediaItem>> newByDate = new LinkedHashMap<>();
            for (int i = 0; i < temp.size(); ++i) {
                final File file = temp.get(i);
                if (!file.isDirectory() && file.exists()) {
                    // A fresh one-element batch per file means each item is added exactly once to
                    // its date group and once to newItems.
                    batch = new ArrayList<MediaItem>();
                    MediaItem item = new MediaItem();
                    group = DateFormatter.formatDate(file, dateFormat);
                    item.path = file.getPath();
                    item.name = file.getName();
                    item.size = file.length();
                    item.formattedDate = group;
                    batch.add(item);
                    ArrayList<MediaItem> dateItems = newByDate.get(group);
                    if (dateItems == null) {
                        dateItems = new ArrayList<>();
                        newByDate.put(group, dateItems);
                    }
                    dateItems.addAll(batch);
                    newItems.addAll(batch);
                }
            }

            // If every scanned entry was a folder or missing, newItems is empty and the displayed
            // list is left untouched.
            if (newItems.size() != 0) {
                for (String key : newByDate.keySet()) {
                group = key;
                ArrayList<MediaItem> groupItems = newByDate.get(key);
                // An existing group gets the new items appended and the whole group re-sorted, so
                // its earlier order does not survive.
                if (activity.itemsByDate.containsKey(group)) {
                    ArrayList<MediaItem> groupList = activity.itemsByDate.get(group);
                    if (groupList == null) {
                        groupList = new ArrayList<>();
                    }
                    groupList.addAll(groupItems);
                    ArrayList<MediaItem> sortedGroup = new ArrayList<>();
                    // Types 1 to 4 sort with the comparators in this package and 5 and 6 delegate
                    // to activity.sortByDate with the flag true or false; in each of these cases
                    // the sorted list is the same groupList object.
                    switch (PreferenceUtils.getSortType(activity)) {
                        case 1:
                            Collections.sort(groupList, VideoNameComparator.INSTANCE);
                            sortedGroup = groupList;
                            break;
                        case 2:
                            Collections.sort(groupList, ItemNameComparator.INSTANCE);
                            sortedGroup = groupList;
                            break;
                        case 3:
                            Collections.sort(groupList, DateDescComparator.INSTANCE);
                            sortedGroup = groupList;
                            break;
                        case 4:
                            Collections.sort(groupList, ItemSizeComparator.INSTANCE);
                            sortedGroup = groupList;
                            break;
                        case 5:
                            activity.sortByDate(true, groupList);
                            sortedGroup = groupList;
                            break;
                        case 6:
                            activity.sortByDate(false, groupList);
                            sortedGroup = groupList;
                            break;
                    }
                    groupList = sortedGroup;
                    activity.itemsByDate.put(group, groupList);
                } else {
                    ArrayList<MediaItem> newGroup = new ArrayList<>();
                    newGroup.addAll(groupItems);
                    ArrayList<MediaItem> sortedNewGroup = new ArrayList<>();
                    // Groups of zero or one item need no sorting and are copied as they are.
                    if (newGroup.size() != 0 && newGroup.size() != 1) {
                        switch (PreferenceUtils.getSortType(activity)) {
                            case 1:
                                Collections.sort(newGroup, VideoNameComparator.INSTANCE);
                                sortedNewGroup = newGroup;
                                break;
                            case 2:
                                Collections.sort(newGroup, ItemNameComparator.INSTANCE);
                                sortedNewGroup = newGroup;
                                break;
                            case 3:
                                Collections.sort(newGroup, DateDescComparator.INSTANCE);
                                sortedNewGroup = newGroup;
                                break;
                            case 4:
                                Collections.sort(newGroup, ItemSizeComparator.INSTANCE);
                                sortedNewGroup = newGroup;
                                break;
                            case 5:
                                activity.sortByDate(true, newGroup);
                                sortedNewGroup = newGroup;
                                break;
                            case 6:
                                activity.sortByDate(false, newGroup);
                                sortedNewGroup = newGroup;
                                break;
                            default:
                                break;
                        }
                    } else {
                        sortedNewGroup.addAll(newGroup);
                    }
                    try {
                        // The new group is put first and the existing map copied after it, so it
                        // becomes the first key; with existing keys B, C and new groups A1 then A2
                        // from the scan, the final order is A2, A1, B, C.
                        LinkedHashMap<String, ArrayList<MediaItem>> groupMap1 = new LinkedHashMap<>();
                        groupMap1.put(group, sortedNewGroup);
                        groupMap1.putAll(activity.itemsByDate);
                        // itemsByDate becomes a new map object, so any other reference to the old
                        // map does not see later changes.
                        activity.itemsByDate = new LinkedHashMap<>();
                        activity.itemsByDate.putAll(groupMap1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                }

                // listItems is rebuilt from scratch on every merge rather than patched.
                activity.listItems.clear();

                ArrayList<String> dateList = SetUtils.toList(activity.itemsByDate.keySet());
                for (int i = 0; i < dateList.size(); ++i) {
                    String date = dateList.get(i);
                    ArrayList<MediaItem> dateWiseVideos = activity.itemsByDate.get(date);
                    // Null or empty groups produce no header, so no title appears without items
                    // beneath it.
                    if (dateWiseVideos != null && dateWiseVideos.size() != 0) {
                        HeaderItem header = new HeaderItem();
                        header.title = date;
                        activity.listItems.add(header);
                        activity.listItems.addAll(dateWiseVideos);
                    }
                }

                // The adapter is set up only after listItems is complete, so it sees the whole
                // rebuilt list.
                activity.setupAdapter();

                if (activity.listItems != null && activity.listItems.size() != 0) {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.llEmpty.setVisibility(View.GONE);
                } else {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.llEmpty.setVisibility(View.VISIBLE);
                }
            }
        }

        if (result.paths != null && !result.paths.isEmpty()) {
            ArrayList<File> temp1 = new ArrayList<>();
            ArrayList<String> removedFiles = result.paths;
            // Removal is handed to the activity as the raw path strings from the result.
            activity.removeFilesFromList(removedFiles);
        }
    }
}
