/*
 * Builds the gallery's in-memory groupings of images and videos. onStartCommand runs load on a
 * background thread. load takes the rows from queryMedia, newest first, and fills fresh local
 * maps. It then assigns them to the public static fields and sets dataLoaded last, so a thread
 * that reads the volatile flag as true also sees the new maps. The album and picker maps each get
 * their own copy of every item, while the day, month, year, size and letter maps share one object
 * per item. fromFile builds an item for a file found later, and addToPhotoGroups puts such an item
 * at the front of the photo groups and rebuilds the sort-order maps.
 */
package com.zallalia.gfzipe.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;
import android.provider.MediaStore;

import com.zallalia.gfzipe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import model.MediaItem;
import util.FileNameUtils;
import utils.PreferenceUtils;

/**
 * Scans the device's media index for images and videos, newest first, into the gallery's maps,
 * then sets dataLoaded, on which the gallery's loaders wait. Each map family gets its own
 * MediaItem objects, so one screen's selection flags never show on another.
 */
public class ImageDataService extends Service {
    /** Set once a scan has filled the maps; the gallery's worker threads spin on it. */
    public static volatile boolean dataLoaded;

    /** Folder name → its media, the albums. */
    public static LinkedHashMap<String, ArrayList<MediaItem>> albumsByFolder = new LinkedHashMap<>();
    /** Day (key_date_formate10) → images and videos, the picker's photo page. */
    public static LinkedHashMap<String, ArrayList<MediaItem>> groupedImages = new LinkedHashMap<>();
    /** The photos tab's groups by day, month and year. */
    public static LinkedHashMap<String, ArrayList<MediaItem>> imagesByDay = new LinkedHashMap<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> imagesByMonth = new LinkedHashMap<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> imagesByYear = new LinkedHashMap<>();
    /** The photos tab's groups by size (filter mode 0) and by first letter of the name (mode 1). */
    public static LinkedHashMap<String, ArrayList<MediaItem>> primaryGroupedImages = new LinkedHashMap<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> secondaryGroupedImages = new LinkedHashMap<>();
    /** Day groups newest or oldest first, and name groups A to Z or Z to A. */
    public static LinkedHashMap<String, ArrayList<MediaItem>> dateAscending = new LinkedHashMap<>();
    /**
     * After load, dateDescending is the same map object as imagesByDay, so items added to one
     * appear in the other. dateAscending is a separate map with the keys reversed that holds the
     * same lists.
     */
    public static LinkedHashMap<String, ArrayList<MediaItem>> dateDescending = new LinkedHashMap<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> nameAscending = new LinkedHashMap<>();
    public static LinkedHashMap<String, ArrayList<MediaItem>> nameDescending = new LinkedHashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so nothing can bind to this service; the work happens in
        // onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The content query and the per-row work block, so the scan runs on its own thread rather
        // than the main thread that calls onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                load(ImageDataService.this);
                stopSelf();
            }
        }).start();
        // START_NOT_STICKY means the system does not restart the service if the process is killed;
        // the scan only runs again on a new start.
        return START_NOT_STICKY;
    }

    /** Rebuilds every map from the media index, then sets dataLoaded. */
    public static void load(Context context) {
        // The rows come newest first, and LinkedHashMap keeps insertion order, so every map built
        // below lists its newest group first.
        List<MediaItem> media = queryMedia(context);
        LinkedHashMap<String, ArrayList<MediaItem>> folders = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<MediaItem>> grouped = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<MediaItem>> days = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<MediaItem>> months = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<MediaItem>> years = new LinkedHashMap<>();
        LinkedHashMap<String, ArrayList<MediaItem>> sizes = new LinkedHashMap<>();
        // The three size groups are seeded up front so they always appear in the order large,
        // medium, small, even when a group stays empty.
        sizes.put(context.getString(R.string.gallery_size_large), new ArrayList<MediaItem>());
        sizes.put(context.getString(R.string.gallery_size_medium), new ArrayList<MediaItem>());
        sizes.put(context.getString(R.string.gallery_size_small), new ArrayList<MediaItem>());
        LinkedHashMap<String, ArrayList<MediaItem>> letters = new LinkedHashMap<>();
        for (MediaItem item : media) {
            // The album and picker maps get their own copies, while the group call below shares
            // the original item across all the photo-tab maps.
            add(folders, item.folderName, copyOf(item), false);
            add(grouped, item.formattedDate, copyOf(item), false);
            // Passing first as false appends, so both the groups and the items within each group
            // stay newest first.
            group(context, item, days, months, years, sizes, letters, false);
        }
        // A TreeMap sorts the letter keys by natural String order. For example, "#" (code 35)
        // comes before digits, and digits come before "A". Copying into a LinkedHashMap keeps that
        // order.
        LinkedHashMap<String, ArrayList<MediaItem>> names = new LinkedHashMap<>(new TreeMap<>(letters));
        // Each field is replaced only after its map is complete, so readers see either the
        // previous scan's map or a full new one.
        albumsByFolder = folders;
        groupedImages = grouped;
        imagesByDay = days;
        imagesByMonth = months;
        imagesByYear = years;
        primaryGroupedImages = sizes;
        secondaryGroupedImages = names;
        dateDescending = days;
        dateAscending = reversed(days);
        nameAscending = names;
        nameDescending = reversed(names);
        // The volatile write comes after every assignment above, so a thread that sees true also
        // sees the new maps.
        dataLoaded = true;
    }

    /** A file that appeared after the scan joins the photos tab's groups; a new group comes first. */
    public static void addToPhotoGroups(Context context, MediaItem item) {
        // With first set to true, the item goes to the front of its group, and a group that did
        // not exist yet goes to the front of its map. This changes the live maps in place.
        group(context, item, imagesByDay, imagesByMonth, imagesByYear, primaryGroupedImages, secondaryGroupedImages, true);
        // add put any new letter key at the front, so a TreeMap restores alphabetical order. The
        // result is a new map object, which is why the name fields are reassigned.
        secondaryGroupedImages = new LinkedHashMap<>(new TreeMap<>(secondaryGroupedImages));
        nameAscending = secondaryGroupedImages;
        nameDescending = reversed(secondaryGroupedImages);
        // Only dateAscending is rebuilt here, because dateDescending is imagesByDay itself,
        // whereas reversed produced a separate key order that would miss a new day.
        dateAscending = reversed(imagesByDay);
    }

    /** Puts the item in its day, month, year, size and first-letter group. */
    private static void group(Context context, MediaItem item, LinkedHashMap<String, ArrayList<MediaItem>> days,
                              LinkedHashMap<String, ArrayList<MediaItem>> months, LinkedHashMap<String, ArrayList<MediaItem>> years,
                              LinkedHashMap<String, ArrayList<MediaItem>> sizes, LinkedHashMap<String, ArrayList<MediaItem>> letters,
                              boolean first) {
        add(days, item.formattedDate, item, first);
        // The month and year keys come from dateModified, formatted with the patterns stored in
        // resources.
        add(months, new SimpleDateFormat(context.getString(R.string.gallery_month_format)).format(item.dateModified), item, first);
        add(years, new SimpleDateFormat(context.getString(R.string.gallery_year_format)).format(item.dateModified), item, first);
        // Example: 5 MiB is 5,242,880 bytes. A file of exactly that size is medium, because the
        // test is strictly greater. A file of 1,048,576 bytes (1 MiB) is medium, and one byte less
        // is small.
        int size = item.size > 5L * 1024 * 1024 ? R.string.gallery_size_large
                : item.size >= 1024 * 1024 ? R.string.gallery_size_medium : R.string.gallery_size_small;
        add(sizes, context.getString(size), item, first);
        // An empty name goes to "#". Otherwise the first character is uppercased in the root
        // locale, so "photo.jpg" goes under "P" and "2024.png" under "2", which is its own group
        // and not "#".
        add(letters, item.name.isEmpty() ? "#" : item.name.substring(0, 1).toUpperCase(Locale.ROOT), item, first);
    }

    /** The media item of an image or video file, as the scan makes it; null for other files. */
    public static MediaItem fromFile(Context context, File file) {
        String type = FileNameUtils.getFileType(file.getPath());
        // Folders, missing files and files whose type is unknown or is neither image nor video
        // yield null instead of an item.
        if (file.isDirectory() || !file.exists() || type == null || !(type.startsWith("image") || type.startsWith("video"))) {
            return null;
        }
        MediaItem item = new MediaItem();
        item.path = file.getPath();
        item.name = file.getName();
        item.folderName = file.getParentFile().getName();
        item.size = file.length();
        item.dateModified = file.lastModified();
        // java.io.File exposes no creation time, so dateCreated reuses the modification time.
        item.dateCreated = file.lastModified();
        // This uses the same day pattern as queryMedia, so the key matches the existing day
        // groups.
        item.formattedDate = new SimpleDateFormat(context.getString(R.string.key_date_formate10)).format(item.dateModified);
        // The codes 1 and 3 match the MediaStore media types for image and video that queryMedia
        // filters on.
        item.mediaType = type.startsWith("image") ? 1 : 3;
        item.isVideo = item.mediaType == 3;
        if (item.isVideo) {
            // Any failure while reading the duration, including parseLong on missing metadata, is
            // printed and leaves duration unset; the item is still returned.
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(item.path);
                    item.duration = formatDuration(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                } finally {
                    // The retriever is released in finally, so it is freed even when setDataSource
                    // or parsing throws.
                    retriever.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return item;
    }

    /** The indexed images and videos, newest first, favourites marked from the saved list. */
    public static ArrayList<MediaItem> queryMedia(Context context) {
        ArrayList<MediaItem> media = new ArrayList<>();
        // The saved favourites are read once per scan and then matched against each row's full
        // path below.
        ArrayList<String> favourites = PreferenceUtils.getFavourites(context);
        // One formatter is shared by all rows.
        SimpleDateFormat day = new SimpleDateFormat(context.getString(R.string.key_date_formate10));
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.DURATION};
        // The two arguments "1" and "3" fill the IN clause with the image and video media types.
        // Sorting by DATE_MODIFIED DESC sets the newest-first order that every map relies on.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)", new String[]{"1", "3"},
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        // If the query returns no cursor, the result is an empty list, and load then publishes
        // empty maps.
        if (cursor == null) {
            return media;
        }
        try {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.path = cursor.getString(0);
                // When DISPLAY_NAME is missing, the name falls back to the last part of the path.
                item.name = cursor.getString(1) != null ? cursor.getString(1) : new File(item.path).getName();
                item.folderName = cursor.getString(2) != null ? cursor.getString(2) : new File(item.path).getParentFile().getName();
                item.size = cursor.getLong(3);
                // MediaStore stores dates in seconds, so they are multiplied by 1000 to get
                // milliseconds, for example 1,700,000,000 becomes 1,700,000,000,000.
                item.dateModified = cursor.getLong(4) * 1000;
                item.dateCreated = cursor.getLong(5) * 1000;
                item.mediaType = cursor.getInt(6);
                item.isVideo = item.mediaType == 3;
                // Duration is read only for videos whose column is not NULL; other items keep no
                // duration.
                if (item.isVideo && !cursor.isNull(7)) {
                    item.duration = formatDuration(cursor.getLong(7));
                }
                item.formattedDate = day.format(item.dateModified);
                item.favourite = favourites != null && favourites.contains(item.path);
                media.add(item);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        return media;
    }

    /** mm:ss, or h:mm:ss from one hour on. */
    public static String formatDuration(long millis) {
        // Integer division drops partial seconds, so 59,999 ms becomes 59 s, shown as "00:59".
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // Example: 3,725,000 ms is 3725 s, shown as "1:02:05".
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour the minutes are not wrapped, so 754 s is shown as "12:34".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static void add(LinkedHashMap<String, ArrayList<MediaItem>> map, String key, MediaItem item, boolean first) {
        ArrayList<MediaItem> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            if (first) {
                // To put a new key first, the map is copied, cleared, given the new key and then
                // refilled, which costs one pass over the map per new group.
                LinkedHashMap<String, ArrayList<MediaItem>> rest = new LinkedHashMap<>(map);
                map.clear();
                map.put(key, list);
                map.putAll(rest);
            } else {
                map.put(key, list);
            }
        }
        // The item goes to the front of the list when first is set, and to the end otherwise.
        list.add(first ? 0 : list.size(), item);
    }

    private static MediaItem copyOf(MediaItem item) {
        // A new object is filled field by field, so state later set on one screen's item does not
        // touch another screen's item.
        MediaItem copy = new MediaItem();
        copy.path = item.path;
        copy.name = item.name;
        copy.folderName = item.folderName;
        copy.formattedDate = item.formattedDate;
        copy.duration = item.duration;
        copy.size = item.size;
        copy.dateModified = item.dateModified;
        copy.dateCreated = item.dateCreated;
        copy.mediaType = item.mediaType;
        copy.isVideo = item.isVideo;
        copy.favourite = item.favourite;
        return copy;
    }

    /**
     * The result is a new map whose keys are in reverse order but whose lists are the same
     * objects, so items added to a list show in both maps. Keys added later to the source map do
     * not appear in the result.
     */
    private static LinkedHashMap<String, ArrayList<MediaItem>> reversed(LinkedHashMap<String, ArrayList<MediaItem>> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.reverse(keys);
        LinkedHashMap<String, ArrayList<MediaItem>> result = new LinkedHashMap<>();
        for (String key : keys) {
            result.put(key, map.get(key));
        }
        return result;
    }
}
