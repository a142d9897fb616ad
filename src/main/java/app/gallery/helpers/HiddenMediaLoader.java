/*
 * Turns a ScanResult into the grouped list shown by a HiddenCollection screen. Existing files from
 * the scan become MediaItems with a date, a size and a media type taken from their MIME type.
 * Those in the open folder are merged into the static HiddenCollection.cachedGroups under one date
 * key and sorted by the saved sort type. The display list is then rebuilt from the cache as a
 * header per non-empty group followed by its items, paths listed in the result are removed, and
 * the adapter is refreshed on every call.
 */
package app.gallery.helpers;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zallalia.gfzipe.Gallery.activity.HiddenCollection;
import com.zallalia.gfzipe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import callback.Callback;
import events.ScanResult;
import model.HeaderItem;
import model.MediaItem;
import utils.PreferenceUtils;

public class HiddenMediaLoader implements Callback {
    public HiddenMediaLoader(HiddenCollection activity) {
        collection = activity;
    }

    public final HiddenCollection collection;

    @Override
    public final void accept(Object obj) {
        ScanResult scanResult = (ScanResult) obj;
        List<File> arrayList;
        String str = "";
        // Files are read only when the result has some and its type is not 3; the path removal
        // below runs either way.
        if (scanResult.files != null && scanResult.files.size() != 0 && scanResult.type != 3) {
            arrayList = scanResult.files;
            if (arrayList == null) {
                arrayList = new ArrayList();
            }
            // One formatter is made per call and reused for every file's date string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(collection.getString(R.string.key_date_formate10));
            ArrayList arrayList3 = new ArrayList();
            for (int i = 0; i < arrayList.size(); i++) {
                File file = arrayList.get(i);
                // Directories and files that no longer exist are skipped.
                if (!file.isDirectory() && file.exists()) {
                    MediaItem media = new MediaItem();
                    String formatted = DateFormatter.formatDate(file, simpleDateFormat);
                    media.path = file.getPath();
                    media.name = file.getName();
                    media.folderName = file.getParentFile().getName();
                    media.size = file.length();
                    media.dateModified = file.lastModified();
                    media.formattedDate = formatted;
                    // The MIME type is looked up through the app's FileProvider, whose authority
                    // is the package name plus ".provider"; a type holding neither "image" nor
                    // "video" leaves mediaType at its default.
                    Uri a2 = FileProvider.getUriForFile(collection, collection.getPackageName() + ".provider", new File(media.path));

                    String type = collection.getContentResolver().getType(a2);
                    if (type.contains("image")) {
                        media.mediaType = 1;
                    } else if (type.contains("video")) {
                        media.mediaType = 3;
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        // A duration that cannot be read is printed and left at its default;
                        // release sits in its own try so it still runs after a failed read.
                        try {
                            mediaMetadataRetriever.setDataSource(media.path);
                            media.duration = collection.formatDuration((int) Long.parseLong(mediaMetadataRetriever.extractMetadata(9)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            mediaMetadataRetriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Only files in the open folder are shown, and only they set the date key.
                    // The key is the date of the last of them, so every added item lands in one
                    // group. Example: files dated d1 then d2 both go under d2.
                    if (collection.currentFolderName.equals(media.folderName)) {
                        arrayList3.add(media);
                        str = formatted;
                    }
                }
            }
            // When nothing belongs to the open folder, the cache is left alone and no rebuild
            // happens; only the path removal and the refresh below run.
            if (arrayList3.size() != 0) {
                ArrayList<MediaItem> arrayList4;
                // An existing date group gets the new items appended and is re-sorted as a whole,
                // in place.
                if (HiddenCollection.cachedGroups.containsKey(str)) {
                arrayList4 = HiddenCollection.cachedGroups.get(str);
                if (arrayList4 == null) {
                    arrayList4 = new ArrayList();
                }
                arrayList4.addAll(arrayList3);
                ArrayList arrayList5 = new ArrayList();
                switch (PreferenceUtils.getSortType(collection)) {
                case 1:
                    Collections.sort(arrayList4, NameAscComparator.INSTANCE);
                    break;
                case 2:
                    Collections.sort(arrayList4, NameDescComparator.INSTANCE);
                    break;
                case 3:
                    Collections.sort(arrayList4, FileSizeDescComparator.INSTANCE);
                    break;
                case 4:
                    Collections.sort(arrayList4, FileSizeAscComparator.INSTANCE);
                    break;
                case 5:
                    collection.sortByCreated(true, arrayList4);
                    break;
                case 6:
                    collection.sortByCreated(false, arrayList4);
                    break;
                case 7:
                    collection.sortByLastUpdated(true, arrayList4);
                    break;
                case 8:
                    collection.sortByLastUpdated(false, arrayList4);
                    break;
                default:
                    arrayList4 = arrayList5;
                    break;
                }
                // Because put on an existing key keeps that key's place in the map, an updated
                // group is not moved to the front.
                HiddenCollection.cachedGroups.put(str, arrayList4);
            } else {
                arrayList4 = new ArrayList<>();
                arrayList4.addAll(arrayList3);
                ArrayList arrayList6 = new ArrayList();
                // A new group of zero or one item needs no sorting and is used as is.
                if (arrayList4.size() == 0 || arrayList4.size() == 1) {
                    arrayList6.addAll(arrayList4);
                } else {
                    switch (PreferenceUtils.getSortType(collection)) {
                    case 1:
                        Collections.sort(arrayList4, NameAscComparator.INSTANCE);
                        break;
                    case 2:
                        Collections.sort(arrayList4, NameDescComparator.INSTANCE);
                        break;
                    case 3:
                        Collections.sort(arrayList4, FileSizeDescComparator.INSTANCE);
                        break;
                    case 4:
                        Collections.sort(arrayList4, FileSizeAscComparator.INSTANCE);
                        break;
                    case 5:
                        collection.sortByCreated(true, arrayList4);
                        break;
                    case 6:
                        collection.sortByCreated(false, arrayList4);
                        break;
                    case 7:
                        collection.sortByLastUpdated(true, arrayList4);
                        break;
                    case 8:
                        collection.sortByLastUpdated(false, arrayList4);
                        break;
                    default:
                        arrayList4 = arrayList6;
                        break;
                    }
                    arrayList6 = arrayList4;
                }
                try {
                    // Building a fresh map with the new key first puts the new group ahead of the
                    // cached ones. Example: cached keys d1, d2 plus a new d3 give the order d3,
                    // d1, d2.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    linkedHashMap.put(str, arrayList6);
                    linkedHashMap.putAll(HiddenCollection.cachedGroups);
                    HiddenCollection.cachedGroups = new LinkedHashMap<>();
                    HiddenCollection.cachedGroups.putAll(linkedHashMap);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
                // The display list is rebuilt from scratch in cache key order; a key whose list is
                // null or empty gets no header.
                collection.displayItems.clear();
                ArrayList albumNames = SetUtils.toList(HiddenCollection.cachedGroups.keySet());
                for (int i2 = 0; i2 < albumNames.size(); i2++) {
                    ArrayList arrayList7 = HiddenCollection.cachedGroups.get(albumNames.get(i2));
                    if (!(arrayList7 == null || arrayList7.size() == 0)) {
                        HeaderItem headerItem = new HeaderItem();
                        headerItem.title = (String) albumNames.get(i2);
                        collection.displayItems.add(headerItem);
                        collection.displayItems.addAll(arrayList7);
                    }
                }
                collection.setupRecycler();

                // Exactly one of the list and the empty layout is made visible.
                if (collection.displayItems == null || collection.displayItems.size() == 0) {
                    collection.recyclerView.setVisibility(View.GONE);
                    collection.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    collection.recyclerView.setVisibility(View.VISIBLE);
                    collection.emptyLayout.setVisibility(View.GONE);
                }
            }
        }
        // Paths in the result are dropped from the list even when no files were read.
        if (scanResult.paths != null && scanResult.paths.size() != 0) {
            new ArrayList();
            collection.removeItemsFromList(scanResult.paths);
        }
        collection.galleryAdapter.notifyDataSetChanged();
    }
}
