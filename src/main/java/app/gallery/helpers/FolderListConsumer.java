/*
 * Handles ScanResult events for ActShortcut by adding newly found media to the static folderImages
 * map and rebuilding the flat displayItems list of headers and items. A file is kept only if it is
 * an image or a video whose parent folder name equals activity.folderName. Its MIME type comes
 * from the content resolver through the app's FileProvider, and video durations come from
 * MediaMetadataRetriever. New items go into the group under the empty-string key and are sorted by
 * the saved sort type. Paths the event marks as removed are pruned afterwards, and both ways out
 * of the method end by notifying the adapter.
 */
package app.gallery.helpers;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import android.view.View;
import androidx.core.content.FileProvider;

import com.zallalia.gfzipe.Gallery.activity.ActShortcut;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;

import events.ScanResult;
import callback.Callback;
import model.HeaderItem;
import model.MediaItem;
import utils.PreferenceUtils;

/**
 * Consumes ScanResult events for ActShortcut: merges the scanned files into the grouped
 * item list and refreshes the screen.
 */
public class FolderListConsumer implements Callback {

    public final ActShortcut activity;

    public FolderListConsumer(ActShortcut activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        ScanResult result = (ScanResult) obj;
        ArrayList<File> arrayList = result.files;
        // Nothing is added when there are no files or when the event type is 3; only removed paths
        // are pruned before the adapter refresh.
        if (arrayList == null || arrayList.size() == 0 || result.type == 3) {
            if (result.paths != null && result.paths.size() != 0) {
                new ArrayList();
                activity.removeDeletedItems(result.paths);
            }
            activity.adapter.notifyDataSetChanged();
            return;
        }

        ArrayList<File> arrayList2 = result.files;
        if (arrayList2 == null) arrayList2 = new ArrayList<>();

        ArrayList<MediaItem> folderitems = new ArrayList<>();
        // The short day, month and year pattern becomes each item's formattedDate.
        // SimpleDateFormat uses the default locale for month names.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMMM yyyy  \nEEEE HH:mm");
        for (int i = 0; i < arrayList2.size(); i++) {
            File file = arrayList2.get(i);
            // Directories and files that no longer exist are skipped, so a stale scan entry never
            // becomes an item.
            if (!file.isDirectory() && file.exists()) {
                String format = simpleDateFormat.format(Long.valueOf(file.lastModified()));
                String format1 = simpleDateFormat2.format(Long.valueOf(file.lastModified()));
                String path = file.getPath();
                String name = file.getName();
                String name2 = file.getParentFile().getName();
                long length = file.length();
                long lastModified = file.lastModified();
                ActShortcut activity2 = activity;
                String packageName = activity2.getPackageName();
                // The MIME type is resolved through the FileProvider authority packageName +
                // ".provider", and the image and video checks below depend on this string.
                String str = activity2.getContentResolver().getType(FileProvider.getUriForFile(activity2, packageName + ".provider", new File(path)));
                String duration = null;
                // The duration is read only for non-image video types. Any failure while reading
                // or parsing the metadata is printed and leaves duration null.
                if (!str.contains("image") && str.contains("video")) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(String.valueOf(Uri.fromFile(file)));
                            // The extracted metadata string is parsed as a long and narrowed to
                            // int before the activity formats it.
                            int parseLong = (int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
                            duration = activity.formatDuration(parseLong);
                        } finally {
                            // Calling release in finally frees the retriever even when parseLong
                            // or formatting throws.
                            mediaMetadataRetriever.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Objects.requireNonNull(activity);
                // Images and videos of the shortcut's own folder join the list.
                if (name2.equals(activity.folderName) && (str.contains("image") || str.contains("video"))) {
                    MediaItem item = new MediaItem();
                    item.path = path;
                    item.name = name;
                    item.folderName = name2;
                    item.size = length;
                    item.dateModified = lastModified;
                    item.dateCreated = lastModified;
                    item.formattedDate = format;
                    // mediaType 1 marks an image and 3 a video, and isVideo is set to match.
                    item.mediaType = str.contains("image") ? 1 : 3;
                    item.isVideo = item.mediaType == 3;
                    item.duration = duration;
                    folderitems.add(item);
                }
            }
        }

        // When no file matched the folder, the map and the display list are left unchanged and
        // only the pruning and the refresh below run.
        if (folderitems.size() != 0) {
            // If the empty-key group already exists, the new items are appended to it and the
            // whole group is sorted again; a null entry starts a new list.
            if (ActShortcut.folderImages.containsKey("")) {
                ArrayList<MediaItem> arrayList4 = ActShortcut.folderImages.get("");
                if (arrayList4 == null) {
                    arrayList4 = new ArrayList<>();
                }
                arrayList4.addAll(folderitems);
                ArrayList<MediaItem> arrayList5 = new ArrayList<>();
                // Sort types 1 to 8 choose either a comparator or one of the activity's sort
                // methods, and the result is stored back under the same key.
                switch (PreferenceUtils.getSortType(activity)) {
                    case 1:
                        Collections.sort(arrayList4, NameComparator.INSTANCE);
                        break;
                    case 2:
                        activity.sortByName(arrayList4);
                        break;
                    case 3:
                        Collections.sort(arrayList4, SizeDescComparator.INSTANCE);
                        break;
                    case 4:
                        Collections.sort(arrayList4, SizeComparator.INSTANCE);
                        break;
                    case 5:
                        activity.sortByDateCreated(true, arrayList4);
                        break;
                    case 6:
                        activity.sortByDateCreated(false, arrayList4);
                        break;
                    case 7:
                        activity.sortByDateAdded(true, arrayList4);
                        break;
                    case 8:
                        activity.sortByDateAdded(false, arrayList4);
                        break;
                    default:
                        arrayList4 = arrayList5;
                        break;
                }
                ActShortcut.folderImages.put("", arrayList4);
            } else {
                // No empty-key group exists yet, so the new items form it and are sorted the same
                // way.
                ArrayList<MediaItem> arrayList6 = new ArrayList<>();
                arrayList6.addAll(folderitems);
                ArrayList<MediaItem> arrayList7 = new ArrayList<>();
                // A single item needs no sorting and is copied as it is.
                if (arrayList6.size() == 0 || arrayList6.size() == 1) {
                    arrayList7.addAll(arrayList6);
                } else {
                    switch (PreferenceUtils.getSortType(activity)) {
                        case 1:
                            Collections.sort(arrayList6, NameComparator.INSTANCE);
                            break;
                        case 2:
                            activity.sortByName(arrayList6);
                            break;
                        case 3:
                            Collections.sort(arrayList6, SizeDescComparator.INSTANCE);
                            break;
                        case 4:
                            Collections.sort(arrayList6, SizeComparator.INSTANCE);
                            break;
                        case 5:
                            activity.sortByDateCreated(true, arrayList6);
                            break;
                        case 6:
                            activity.sortByDateCreated(false, arrayList6);
                            break;
                        case 7:
                            activity.sortByDateAdded(true, arrayList6);
                            break;
                        case 8:
                            activity.sortByDateAdded(false, arrayList6);
                            break;
                        default:
                            arrayList6 = arrayList7;
                            break;
                    }
                    arrayList7 = arrayList6;
                }
                // A new LinkedHashMap is built with the new group first, followed by the old
                // entries in their order, so the new group appears at the top. The static field is
                // then replaced with a copy of that map.
                try {
                    LinkedHashMap<String, ArrayList<MediaItem>> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("", arrayList7);
                    linkedHashMap.putAll(ActShortcut.folderImages);
                    ActShortcut.folderImages = new LinkedHashMap<>();
                    ActShortcut.folderImages.putAll(linkedHashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // displayItems is rebuilt in map order, with a HeaderItem titled with the group key
            // followed by the group's items. Empty groups get no header: groups A with 2 items and
            // B with 0 items give 3 rows.
            activity.displayItems.clear();
            ArrayList arrayList8 = SetUtils.toList(ActShortcut.folderImages.keySet());
            for (int i2 = 0; i2 < arrayList8.size(); i2++) {
                ArrayList<MediaItem> arrayList9 = ActShortcut.folderImages.get(arrayList8.get(i2));
                if (arrayList9 != null && arrayList9.size() != 0) {
                    HeaderItem headerItem = new HeaderItem();
                    headerItem.title = (String) arrayList8.get(i2);
                    activity.displayItems.add(headerItem);
                    activity.displayItems.addAll(arrayList9);
                }
            }
            // The grid is set up again on the rebuilt list. The recycler view or the empty layout
            // is then shown, depending on whether any rows exist.
            activity.setupGrid();
            if (activity.displayItems == null || activity.displayItems.size() == 0) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.emptyLayout.setVisibility(View.GONE);
            }
        }
        // Removed paths from the same event are pruned after the merge, so they also drop items
        // that were just added.
        if (result.paths != null && result.paths.size() != 0) {
            new ArrayList();
            activity.removeDeletedItems(result.paths);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
