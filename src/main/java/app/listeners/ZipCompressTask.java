/*
 * Runs after a zip compression ends. It always clears the selection. When path is not null it
 * closes the progress dialog, shows a success toast, scans the new archive and posts a ScanResult
 * for it. Unless exactly one item was selected, it then deletes file and backupFile and scans each
 * one it deleted.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;

import java.io.File;

import events.ScanResult;
import utils.EventBusHolder;
import utils.FileUtils;

public class ZipCompressTask implements Runnable {

    public final ZipActivity activity;
    public final String path;
    public final File file;
    public final File backupFile;

    /**
     * All values come in as arguments, not from activity fields.
     */
    public ZipCompressTask(ZipActivity activity, String path, File file, File backupFile) {
        this.activity = activity;
        this.path = path;
        this.file = file;
        this.backupFile = backupFile;
    }

    @Override
    public final void run() {
        ZipActivity activity = this.activity;
        String path = this.path;
        File file = this.file;
        File backupFile = this.backupFile;
        activity.clearSelection();
        // A null path only clears the selection and leaves the progress dialog showing.
        if (path != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, activity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(activity, new String[]{path}, null, ZipScanCompletionListener.instance);
            EventBusHolder.getInstance().post(new ScanResult(path));
            // A count of 1 keeps the originals. Any other count deletes them.
            if (activity.selectedCount != 1) {
                if (FileUtils.deleteFile(file, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, ZipScanListener3.instance);
                }
                // A null backupFile is skipped, and a path is rescanned only after a successful
                // delete.
                if (backupFile != null && FileUtils.deleteFile(backupFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{backupFile.getPath()}, null, ZipBackupScanListener.instance);
                }
            }
        }
    }
}
