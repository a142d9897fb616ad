/*
 * Finishes a compress job on the APK activity. It always tells the activity the job ended. When an
 * output path exists, it closes the progress dialog, shows a success toast, asks the media scanner
 * to index the new file and posts a ScanResult on the shared event bus. In any compress mode other
 * than 1, it then deletes the source file and the extra file, if one was given, and rescans each
 * path whose delete succeeded so the media index drops it.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import events.ScanResult;
import utils.EventBusHolder;
import utils.FileUtils;
import com.zallalia.gfzipe.R;
import com.zallalia.gfzipe.Ui.activity.ApkActivity;

import java.io.File;

public class CompressResultRunnable implements Runnable {
    public final ApkActivity activity;
    public final File outputFile;
    public final String outputPath;
    public final File extraFile;

    public CompressResultRunnable(ApkActivity act, String outPath, File outFile, File extraFile) {
        this.activity = act;
        this.outputPath = outPath;
        this.outputFile = outFile;
        this.extraFile = extraFile;
    }

    @Override
    public final void run() {
        ApkActivity activity = this.activity;
        String outputPath = this.outputPath;
        File outputFile = this.outputFile;
        File extraFile = this.extraFile;
        // This runs before the null check, so the activity hears that the job ended even when no
        // output path was produced.
        activity.onCompressFinished();
        if (outputPath != null) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, activity.getString(R.string.compress_success_msg), Toast.LENGTH_SHORT).show();
            MediaScannerConnection.scanFile(activity, new String[]{outputPath}, null, ApkScanListener.instance);
            EventBusHolder.getInstance().post(new ScanResult(outputPath));
            if (activity.compressMode != 1) {
                if (FileUtils.deleteFile(outputFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{outputFile.getPath()}, null, ApkMediaScanListener2.INSTANCE);
                }
                if (extraFile != null && FileUtils.deleteFile(extraFile, activity)) {
                    MediaScannerConnection.scanFile(activity, new String[]{extraFile.getPath()}, null, ExtraScanListener.INSTANCE);
                }
            }
        }
    }
}
