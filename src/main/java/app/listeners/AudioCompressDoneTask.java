/*
 * Runnable that finishes an audio compression on the audio screen. It always reports the task as
 * finished first. When an output path exists, it closes the progress dialog, shows a success
 * toast, has the media scanner index the new file and posts a ScanResult for that file on the
 * shared event bus. Unless compressOption is 1, it then deletes the source file and the optional
 * extra file and rescans their paths.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.AudioActivity;

import java.io.File;

import utils.EventBusHolder;
import utils.FileUtils;
import events.ScanResult;

public class AudioCompressDoneTask implements Runnable {
    public final AudioActivity audioActivity;
    public final String outputPath;
    public final File sourceFile;
    public final File extraFile;

    public AudioCompressDoneTask(
            AudioActivity audioActivity, String outputPath, File sourceFile, File extraFile) {
        this.audioActivity = audioActivity;
        this.outputPath = outputPath;
        this.sourceFile = sourceFile;
        this.extraFile = extraFile;
    }

    @Override
    public final void run() {
        AudioActivity activity = this.audioActivity;
        String outputPath = this.outputPath;
        File sourceFile = this.sourceFile;
        File extraFile = this.extraFile;
        activity.onTaskFinished();
        // A null outputPath skips every step below, so only onTaskFinished has run.
        if (outputPath != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, activity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).
                    show();
            MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null, AudioScanCompletionListener.instance);
            EventBusHolder.getInstance().post(new ScanResult(outputPath));
            // With compressOption 1 the original files are kept. For any other value, each file
            // that is deleted is scanned again by path so the media store can update its entry.
            if (activity.compressOption != 1) {
                if (FileUtils.deleteFile(sourceFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{sourceFile.getPath()}, null, VideoMediaScanListener.INSTANCE);
                }
                // extraFile is optional, and null skips this delete and its scan.
                if (extraFile != null && FileUtils.deleteFile(extraFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{extraFile.getPath()}, null, ThumbMediaScanListener.INSTANCE);
                }
            }
        }
    }
}
