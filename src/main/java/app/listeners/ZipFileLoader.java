/*
 * Collects zip archives indexed by MediaStore for the zip screen. It reads the DATA column of
 * every row in the files collection for a volume named by a string resource. It keeps paths ending
 * in the zip suffix resource that lie outside the storage Android folder, are not hidden and are
 * non-empty, building a FileItem2 for each with size, dates, favourite flag and file type. The
 * list then replaces activity.fileList and a ZipUiUpdater is posted with runOnUiThread.
 */
package app.listeners;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.FileItem2;
import util.FileNameUtils;
import utils.PreferenceUtils;
import gallery.ui.StoragePaths;

public class ZipFileLoader implements Runnable {
    public final ZipActivity activity;

    public ZipFileLoader(ZipActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZipActivity activity = this.activity;
        ArrayList<FileItem2> getZipList = new ArrayList<FileItem2>();
        String tag = activity.getString(R.string.tag_external);
        Uri path = MediaStore.Files.getContentUri(tag);
        String[] selectFile = {MediaStore.Files.FileColumns.DATA};
        String selectionFile = null;
        String[] selectionArgsFile = null;
        SimpleDateFormat formatter = new SimpleDateFormat(activity.getString(R.string.key_date_formate6));
        StringBuilder stringBuilder = new StringBuilder();
        StoragePaths.appendStoragePath(stringBuilder);
        // StoragePaths appends the storage base path, and the Android folder under it is the one
        // excluded below.
        String androidPath = stringBuilder.append(File.separator).append("Android").toString();

        // No selection or sort order is passed, so every indexed file is read and filtered here,
        // in cursor order.
        Cursor cursorFile = activity.getContentResolver().query(path, selectFile, selectionFile, selectionArgsFile, null);
        if (cursorFile != null) {
            FileItem2 fileInfo;
            ArrayList<String> favouriteList = new ArrayList<>();
            favouriteList = PreferenceUtils.getFavourites(activity);
            if (favouriteList == null)
                favouriteList = new ArrayList<>();

            if (cursorFile.getCount() > 0 && cursorFile.moveToFirst()) {
                cursorFile.moveToFirst();
                while (!cursorFile.isAfterLast()) {
                    int isFav;
                    String data = cursorFile.getString(cursorFile.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    // The suffix test is case-sensitive, while the Android folder test below
                    // ignores case.
                    if (data != null && data.endsWith(activity.getString(R.string.tag_zip))) {
                        String lowerData = data.toLowerCase();
                        String lowerAndroid = androidPath.toLowerCase();
                        // Both directions are checked after lowercasing: with an Android path of
                        // /sdcard/Android, a file at /sdcard/android/x.zip contains it and is
                        // skipped.
                        if (!lowerAndroid.contains(lowerData) && !lowerData.contains(lowerAndroid)) {
                            File mFile = new File(data);
                            // Names starting with a dot are treated as hidden and left out, as are
                            // zero-length files on the next check.
                            if (!mFile.getName().startsWith(".")) {
                                if (mFile.length() != 0) {
                                    fileInfo = new FileItem2();
                                    fileInfo.name = mFile.getName();
                                    fileInfo.file = mFile;
                                    fileInfo.path = mFile.getAbsolutePath();
                                    fileInfo.size = mFile.length();
                                    try {
                                        // Formatting and then parsing with the same pattern drops
                                        // any precision the pattern lacks; on a ParseException
                                        // modifiedDate stays unset and the item is still added.
                                        fileInfo.modifiedDate = formatter.parse(formatter.format(mFile.lastModified()));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Favourites match only the exact DATA path.
                                    isFav = favouriteList.contains(data) ? 1 : 0;
                                    if (isFav != 0) {
                                        fileInfo.favourite = true;
                                    } else {
                                        fileInfo.favourite = false;
                                    }
                                    fileInfo.selected = false;
                                    fileInfo.checkboxVisible = false;
                                    fileInfo.isDirectory = false;
                                    fileInfo.lastModified = mFile.lastModified();
                                    fileInfo.fileType = FileNameUtils.getFileType(data);
                                    getZipList.add(fileInfo);
                                }
                            }
                        }
                    }
                    cursorFile.moveToNext();
                }
            }
            cursorFile.close();
        }
        // fileList is replaced even when the cursor is null, leaving an empty list.
        activity.fileList = getZipList;
        activity.runOnUiThread(new ZipUiUpdater(activity));
    }
}
