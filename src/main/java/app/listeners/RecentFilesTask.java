/*
 * Loads every file MediaStore lists on external storage into SearchActivity, ordered by
 * modification time. Each row whose path involves the storage root's Android folder is dropped,
 * and so is anything that is not an existing regular file. Each kept file becomes a FileItem2 with
 * its type and favourite flag. It is added to allFiles, and also to filteredList while the search
 * box is empty, and a SearchListUpdater is posted. SearchLoadCompleteTask is posted at the end,
 * including when the query returns null.
 */
package app.listeners;

import android.database.Cursor;
import android.provider.MediaStore;

import model.FileItem2;
import utils.PreferenceUtils;
import util.FileNameUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.SearchActivity;

import gallery.ui.StoragePaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

// 扫描媒体库文件并填充 SearchActivity 列表的 Runnable
public class RecentFilesTask implements Runnable {
    public final SearchActivity activity;
    public RecentFilesTask(SearchActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        SearchActivity x = this.activity;
        Objects.requireNonNull(x);

        String[] strArr = {"_data", "date_modified"}; // 要查询的列：文件路径 + 最后修改时间
        Calendar calendarInstance = Calendar.getInstance();
        // 将日期往前退 6 天（结果未被使用）
        calendarInstance.set(6, calendarInstance.get(6) - 6);
        calendarInstance.getTime();

        // MediaStore — 按 date_modified 排序查询所有文件
        Cursor query = x.getContentResolver().query(
                MediaStore.Files.getContentUri(x.getString(R.string.tag_external)),
                strArr, null, null,
                x.getString(R.string.tag_lower)
                        + "date_modified"
                        + x.getString(R.string.tag_desc));

        // 构建 Android 目录路径，用于排除与其相关的路径
        StringBuilder sb = new StringBuilder();
        StoragePaths.appendStoragePath(sb);
        // androidPath is the storage root appended by StoragePaths, followed by the separator and
        // "Android".
        String androidPath = sb.append(File.separator).append("Android").toString();

        if (query != null) {
            new ArrayList();
            ArrayList<String> favourites = PreferenceUtils.getFavourites(x);
            if (favourites == null) { favourites = new ArrayList<>(); }

            if (query.getCount() > 0 && query.moveToFirst()) {
                do {
                    String string = query.getString(query.getColumnIndex("_data"));
                    // A path is skipped when either string contains the other, ignoring case. If
                    // the root were /sdcard, then /sdcard/Android/data/x is skipped, and so is
                    // /sdcard itself because it lies inside androidPath. /sdcard/Music/a.mp3 is
                    // kept.
                    if (string != null && !androidPath.toLowerCase().contains(string.toLowerCase())
                            && !string.toLowerCase().contains(androidPath.toLowerCase())) {
                        File file = new File(string);
                        // isFile() removes directories and paths that no longer exist, so the
                        // isDirectory branch below sets false for each kept item.
                        if (file.isFile()) {
                            String fileType = FileNameUtils.getFileType(file.getPath());
                            FileItem2 fileItem2 = new FileItem2();
                            fileItem2.name = file.getName();
                            fileItem2.file = file;
                            fileItem2.path = file.getAbsolutePath();
                            if (favourites.contains(file.getPath())) {
                                fileItem2.favourite = true;
                            } else {
                                fileItem2.favourite = false;
                            }
                            if (file.isDirectory()) {
                                fileItem2.isDirectory = true;
                            } else {
                                fileItem2.isDirectory = false;
                            }
                            fileItem2.selected = false;
                            fileItem2.checkboxVisible = false;
                            fileItem2.fileType = fileType;
                            x.allFiles.add(fileItem2);
                            // Items reach filteredList only while the search box is empty; once
                            // text is typed, only allFiles grows.
                            if (x.edtSearch.getText().toString().length() == 0) {
                                x.filteredList.add(fileItem2);
                            }
                            // An update is posted for each kept file, so the list refreshes as
                            // rows arrive rather than once at the end.
                            x.runOnUiThread(new SearchListUpdater(x));
                        }
                    }
                } while (query.moveToNext());
                query.close();
            } else {
                query.close();
            }
        }

        // Posted after the cursor has been closed, and also when the query returned null.
        x.runOnUiThread(new SearchLoadCompleteTask(x));
    }
}
