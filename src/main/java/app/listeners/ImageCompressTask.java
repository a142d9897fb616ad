/*
 * Runs after an image compression ends. It clears the selection, closes the progress dialog and
 * reports the result. On success it scans the new archive, posts a ScanResult for it and, unless
 * exactly one item was selected, deletes file and backupFile, then scans each path that was
 * deleted.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ImageActivity;

import java.io.File;

import events.ScanResult;
import utils.EventBusHolder;
import utils.FileUtils;

public class ImageCompressTask implements Runnable {

    public final ImageActivity activity;
    public final File file;
    public final String path;
    public final File backupFile;

    /**
     * The three activity fields are copied when the task is built, so changing them later doesn't
     * affect a task that already exists.
     */
    public ImageCompressTask(ImageActivity activity) {
        this.activity = activity;
        this.file = activity.zipSourceDir;
        this.path = activity.lastZipPath;
        this.backupFile = activity.compressDir;
    }

    @Override
    public final void run() {
        ImageActivity activity = this.activity;
        File file = this.file;
        String path = this.path;
        File backupFile = this.backupFile;
        activity.clearSelection();
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        // A null source dir shows an error. A null path with a non-null source only clears the
        // selection and dismisses the progress dialog.
        if (file == null) {
            Toast.makeText(activity, activity.getString(R.string.error_msg_1), Toast.LENGTH_SHORT).show();
        } else if (path != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, activity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
            // The scanner callback is a shared listener instance, and the same path is then posted
            // on the event bus.
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, ImageScanListener2.instance);
            EventBusHolder.getInstance().post(new ScanResult(path));
            // With a count of 1 the originals are kept. Any other count, 0 included, deletes them.
            if (activity.selectedCount != 1) {
                // A path is rescanned only when deleteFile returns true, so a failed delete
                // requests no scan.
                if (FileUtils.deleteFile(file, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, ImageScanCompletionListener.instance);
                }
                // A null backupFile is skipped.
                if (backupFile != null && FileUtils.deleteFile(backupFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{backupFile.getPath()}, null, ImageScanListener.INSTANCE);
                }
            }
        }
    }
}
