/*
 * Merges a scan result into the audio screen's list in two independent phases. In the first, added
 * files are matched against MediaStore audio rows by path, given size, date and album art,
 * appended to activity.audioList, sorted by the saved preference and shown. In the second, removed
 * paths delete matching entries from the same list. Both phases end by notifying or creating the
 * adapter and switching between the list and the empty view.
 */
package app.listeners;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import callback.Callback;
import app.model.AudioFile;
import events.ScanResult;
import utils.PreferenceUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class AudioLoadCallback implements Callback {
    public final AudioActivity activity;
    public AudioLoadCallback(AudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Cursor query;
        AudioActivity activity = this.activity;
        // The cast throws if anything other than a ScanResult is passed in.
        ScanResult result = (ScanResult) obj;
        Objects.requireNonNull(activity);
        ArrayList<File> files = result.files;
        // The add phase runs only when files is non-empty and type is not 3. A type 3 result still
        // reaches the removal phase below.
        if (!(files == null || files.size() == 0 || result.type == 3)) {
            activity.showLoading(false);
            ArrayList<AudioFile> audioFiles = new ArrayList<>();
            ArrayList<File> resultFiles = result.files;
            if (resultFiles == null) {
                resultFiles = new ArrayList<>();
            }
            ArrayList<AudioFile> storeFiles = new ArrayList<>();
            Uri audioCollectionUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data", "album","artist", "album_id", "date_modified", "_size"};
            // Every audio row that MediaStore reports is loaded, not just the scanned files;
            // matching against the scan happens afterwards.
            query = activity.getContentResolver().query(audioCollectionUri, projection, null, null, activity.getString(R.string.tag_lower) + "date_modified" + activity.getString(R.string.tag_desc));
            if (query != null) {
                while (query.moveToNext()) {
                    int size = query.getColumnIndex("_size");
                    long lSize = query.getLong(size);
                    // Rows with a size of zero are skipped, so they can never match a scanned
                    // file.
                    if (lSize != 0) {

                        long curDate = query.getLong(query.getColumnIndex("date_modified"));
                        // date_modified is stored in seconds, and multiplying by 1000 gives
                        // milliseconds: 86,400 becomes 86,400,000.
                        curDate *= 1000;
                        AudioFile audioFile = new AudioFile();
                        // Columns 0 to 3 are read by position, so they depend on the order of the
                        // projection array above.
                        String dataPath = query.getString(0);
                        String album = query.getString(1);
                        String artist = query.getString(2);
                        Long albumId = query.getLong(3);
                        // The name is everything after the last separator, so "/music/a.mp3" gives
                        // "a.mp3". With no separator, lastIndexOf returns -1 and the whole path is
                        // kept.
                        String fileName = dataPath.substring(dataPath.lastIndexOf(File.separator) + 1);
                        audioFile.name = fileName;
                        audioFile.path = dataPath;
                        audioFile.selected = false;
                        audioFile.hidden = false;
                        audioFile.size = lSize;
                        audioFile.dateModified = curDate;
                        audioFile.albumId = albumId;
                        audioFile.folderPath = new File(dataPath).getParent();
                        storeFiles.add(audioFile);
                    }
                }
                query.close();
            }
            // Each scanned file is compared case-insensitively with every store entry. The break
            // keeps only the first match, and scanned files with no store entry are dropped.
            for (int i = 0; i < resultFiles.size(); i++) {
                for (int j = 0; j < storeFiles.size(); j++) {
                    if (resultFiles.get(i).getPath().equalsIgnoreCase(storeFiles.get(j).path)) {
                        AudioFile audioFile = storeFiles.get(j);
                        Bitmap bitmap = null;
                        try {
                            // Album art is fetched from the album-art URI plus the album id. If
                            // the art file is missing, albumArt is left null instead of the load
                            // failing.
                            bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), ContentUris.withAppendedId(Uri.parse(activity.getString(R.string.album_art)), audioFile.albumId));
                        } catch (FileNotFoundException exception) {
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        audioFile.albumArt = bitmap;
                        // Matches are appended to the existing list, which is not cleared here.
                        activity.audioList.add(audioFile);
                        break;
                    }
                }
            }
            ArrayList<AudioFile> sortedList = activity.audioList;
            if (!(sortedList == null || sortedList.size() == 0)) {
                // Code 1 and any code outside 1 to 6 use sortNone. Codes 5 and 6 call sortOrder
                // with true and false.
                int sortOrder = PreferenceUtils.getSortType(activity);
                if (sortOrder == 1) {
                    activity.sortNone();
                } else if (sortOrder == 2) {
                    activity.sortByName();
                } else if (sortOrder == 3) {
                    activity.sortBySize();
                } else if (sortOrder == 4) {
                    activity.sortByDate();
                } else if (sortOrder == 5) {
                    activity.sortOrder(true);
                } else if (sortOrder == 6) {
                    activity.sortOrder(false);
                } else {
                    activity.sortNone();
                }
            }
            // When no adapter exists yet, refreshView is called instead of notifying.
            RecyclerView.Adapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                activity.refreshView();
            }
            ArrayList<AudioFile> shownList = activity.audioList;
            if (shownList == null || shownList.size() == 0) {
                activity.recyclerView.setVisibility(View.GONE);
                activity.llEmpty.setVisibility(View.VISIBLE);
            } else {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.llEmpty.setVisibility(View.GONE);
            }
        }
        // The removal phase runs whether or not any files were added above.
        ArrayList<String> removedPaths = result.paths;
        if (!(removedPaths == null || removedPaths.size() == 0)) {
            ArrayList<String> removed = new ArrayList<>();
            ArrayList<String> paths = result.paths;
            if (paths == null) {
                paths = new ArrayList<>();
            }
            ArrayList<AudioFile> currentList = activity.audioList;
            // Nothing is removed when the list is already null or empty.
            if (!(currentList == null || currentList.size() == 0)) {
                for (int index = 0; index < paths.size(); index++) {
                    for (int index2 = 0; index2 < activity.audioList.size(); index2++) {
                        // Null entries are skipped. For each path only the first case-insensitive
                        // match is removed, and breaking right after remove means the loop never
                        // moves on across the element that shifts into index2.
                        if (activity.audioList.get(index2) != null && activity.audioList.get(index2).path.equalsIgnoreCase(paths.get(index))) {
                            activity.audioList.remove(index2);
                            break;
                        }
                    }
                }
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    activity.refreshView();
                }
                ArrayList<AudioFile> shownList = activity.audioList;
                if (shownList == null || shownList.size() == 0) {
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.llEmpty.setVisibility(View.VISIBLE);
                } else {
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.llEmpty.setVisibility(View.GONE);

                }
            }
        }
    }
}
