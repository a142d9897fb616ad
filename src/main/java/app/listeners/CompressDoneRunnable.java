/*
 * Finishes a compress task on the video screen: it reports the outcome, registers the output with
 * the media scanner and the event bus, and, unless the action type is 1, deletes the source and
 * temporary files and rescans their paths.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import events.ScanResult;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.VideoActivity;
import utils.EventBusHolder;
import utils.FileUtils;

import java.io.File;

public class CompressDoneRunnable implements Runnable {
    public final VideoActivity activity;
    public final File sourceFile;
    public final String outputPath;
    public final File tempFile;

    /**
     * Source file and output path are copied from the activity when the runnable is built, so
     * later changes to those activity fields do not affect this run.
     */
    public CompressDoneRunnable(VideoActivity videoActivity, File file) {
        this.activity = videoActivity;
        this.sourceFile = videoActivity.sourceFile;
        this.outputPath = videoActivity.outputPath;
        this.tempFile = file;
    }

    @Override
    public final void run() {
        VideoActivity videoActivity = this.activity;
        File file = this.sourceFile;
        String str = this.outputPath;
        File file2 = this.tempFile;
        videoActivity.onTaskFinished();
        // No source file means failure: the error toast appears but the progress dialog is left as
        // it is. A non-null source with a null output path does nothing beyond onTaskFinished.
        if (file == null) {
            Toast.makeText(videoActivity, "Error", Toast.LENGTH_SHORT).show();
        } else if (str != null) {
            if (videoActivity.progressDialog.isShowing()) {
                videoActivity.progressDialog.dismiss();
            }
            Toast.makeText(videoActivity, videoActivity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(videoActivity, new String[]{str}, null, VideoMediaScanListener.INSTANCE);
            EventBusHolder holder = EventBusHolder.getInstance();
            ScanResult scanResult = new ScanResult(str);
            holder.post(scanResult);
            if (videoActivity.actionType != 1) {
                if (FileUtils.deleteFile(file, videoActivity)) {
                    MediaScannerConnection.scanFile(videoActivity, new String[]{file.getPath()}, null, VideoScanListener.INSTANCE);
                }
                if (file2 != null && FileUtils.deleteFile(file2, videoActivity)) {
                    MediaScannerConnection.scanFile(videoActivity, new String[]{file2.getPath()}, null, VideoTempScanListener.INSTANCE);
                }
            }
        }
    }
}
