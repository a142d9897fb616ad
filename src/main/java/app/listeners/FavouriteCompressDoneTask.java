/*
 * Runnable that finishes a compression started from the favourites screen. After it tells the
 * activity the task has ended, a non-null output path is scanned and announced through a
 * ScanResult on the event bus. Unless compressOption is 1, the source file and the optional extra
 * file are then deleted and their paths rescanned. The list is rebuilt from currentPath, and only
 * after that are the progress dialog closed and the success toast shown.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.FavouriteActivity;

import java.io.File;

import utils.EventBusHolder;
import utils.FileUtils;
import events.ScanResult;

public class FavouriteCompressDoneTask implements Runnable {
    public final FavouriteActivity favouriteActivity;
    public final String outputPath;
    public final File sourceFile;
    public final File extraFile;

    public FavouriteCompressDoneTask(
            FavouriteActivity favouriteActivity,
            String outputPath,
            File sourceFile,
            File extraFile) {
        this.favouriteActivity = favouriteActivity;
        this.outputPath = outputPath;
        this.sourceFile = sourceFile;
        this.extraFile = extraFile;
    }

    @Override
    public final void run() {
        FavouriteActivity favouriteActivity = this.favouriteActivity;
        String outputPath = this.outputPath;
        File sourceFile = this.sourceFile;
        File extraFile = this.extraFile;
        favouriteActivity.onTaskFinished();
        // A null outputPath means there is no result, so every step below is skipped, including
        // closing the progress dialog.
        if (outputPath != null) {
            MediaScannerConnection.scanFile(favouriteActivity, new String[]{outputPath}, null, FavouriteMediaScanListenerB.INSTANCE);
            EventBusHolder.getInstance().post(new ScanResult(outputPath));
            if (favouriteActivity.compressOption != 1) {
                // Holds whether deleting the source file succeeded. Its scan waits until the extra
                // file has been handled.
                boolean copySucceeded = FileUtils.deleteFile(sourceFile, favouriteActivity);
                if (extraFile != null && FileUtils.deleteFile(extraFile, favouriteActivity)) {
                    MediaScannerConnection.scanFile(favouriteActivity, new String[]{extraFile.getPath()}, null, CompressMediaScanListener.INSTANCE);
                }
                if (copySucceeded) {
                    MediaScannerConnection.scanFile(favouriteActivity, new String[]{sourceFile.getPath()}, null, FavouriteScanListener.instance);
                }
            }
            // The list is emptied and reloaded from currentPath only after the deletes, so the
            // reload runs once those files are gone.
            favouriteActivity.favouriteList.clear();
            favouriteActivity.loadFiles(favouriteActivity.currentPath);
            if (favouriteActivity.progressDialog.isShowing()) {
                favouriteActivity.progressDialog.dismiss();
            }
            Toast.makeText(favouriteActivity, favouriteActivity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).
                    show();
        }
    }
}
