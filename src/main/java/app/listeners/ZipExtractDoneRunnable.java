/*
 * Finishes an extract task on the zip screen: after onTaskFinished it dismisses the progress
 * dialog, shows the success toast, and hands the output path to the media scanner and to the event
 * bus as a ScanResult.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import events.ScanResult;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ZipActivity;
import utils.EventBusHolder;

import java.io.File;

public class ZipExtractDoneRunnable implements Runnable {
    public final ZipActivity activity;
    public final String path;

    public ZipExtractDoneRunnable(ZipActivity zipActivity, File file) {
        this.activity = zipActivity;
        // The path is read from the file at construction, so a null file throws here rather than
        // when the runnable runs.
        this.path = file.getPath();
    }

    @Override
    public final void run() {
        ZipActivity zipActivity = this.activity;
        String str = this.path;
        zipActivity.onTaskFinished();
        if (str != null) {
            if (zipActivity.progressDialog.isShowing()) {
                zipActivity.progressDialog.dismiss();
            }
            Toast.makeText(zipActivity, zipActivity.getString(R.string.extract_success_msg), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(zipActivity, new String[]{str}, null, ZipMediaScanListener.INSTANCE);
            EventBusHolder holder = EventBusHolder.getInstance();
            ScanResult scanResult = new ScanResult(str);
            holder.post(scanResult);
        }
    }
}
