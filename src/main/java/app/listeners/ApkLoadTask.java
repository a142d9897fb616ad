/*
 * Background task that builds ApkActivity's list of APK files. It queries MediaStore for the path
 * of every file on external storage and keeps paths ending in the APK suffix resource. It drops
 * names starting with the dot resource and files of zero length. Each kept file becomes an ApkFile
 * flagged as favourite when its path is in the saved favourites. The finished list is assigned to
 * activity.apkList, and only then is ApkLoadRunnable posted to the UI thread, so that runnable
 * sees the complete list.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import models.ApkFile;
import utils.PreferenceUtils;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

// 扫描存储中所有 .apk 文件并交给 ApkActivity 显示
public class ApkLoadTask implements Runnable {
    public final ApkActivity activity;
    public ApkLoadTask(ApkActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        ApkActivity x = this.activity;
        Objects.requireNonNull(x);
        ArrayList<ApkFile> arrayList = new ArrayList<>();

        // 读取收藏夹
        ArrayList<String> favourites = PreferenceUtils.getFavourites(x);
        // A null favourites result becomes an empty list, so the later contains() call needs no
        // null guard.
        if (favourites == null) { favourites = new ArrayList<>(); }

        // 查询 MediaStore 中所有 .apk 文件
        Uri contentUri = MediaStore.Files.getContentUri(x.getString(R.string.tag_external));
        String[] projection = {"_data"};
        Cursor cursor = x.getContentResolver().query(contentUri, projection, null, null, null);

        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    x.getResources().getString(R.string.key_date_formate6));
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                // A null _data value and any path without the APK suffix are skipped.
                if (path != null && path.endsWith(x.getString(R.string.dot_apk))) {
                    File file = new File(path);
                    // Hidden files (leading dot) are left out, and so are zero-length files. This
                    // includes paths that no longer exist, because File.length() returns 0 for
                    // them.
                    if (!file.getName().startsWith(x.getString(R.string.dot)) && file.length() != 0) {
                        ApkFile apkFile = new ApkFile();
                        apkFile.name = file.getName();
                        apkFile.path = file.getPath();
                        apkFile.selected = false;
                        apkFile.size = file.length();
                        try {
                            // Formatting and then re-parsing cuts lastModified down to the
                            // precision of the date pattern. For example, if the pattern holds
                            // only day fields, every file from the same day gets the same Date. A
                            // ParseException leaves date null.
                            apkFile.date = simpleDateFormat.parse(
                                    simpleDateFormat.format(Long.valueOf(file.lastModified())));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        apkFile.checkboxVisible = false;
                        apkFile.favourite = favourites.contains(file.getPath());
                        arrayList.add(apkFile);
                    }
                }
                cursor.moveToNext();
            }
        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }
        // The list is published before the UI runnable is posted, so ApkLoadRunnable reads the new
        // list.
        x.apkList = arrayList;
        x.runOnUiThread(new ApkLoadRunnable(x));
    }
}
