package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

import java.io.File;

/**
 * The zip viewer's new extract folder is indexed: the extraction into it goes on, on the UI
 * thread.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final OpenZipFileActivity activity;

    public MediaScanCallback(OpenZipFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(() -> activity.extract(new File(activity.currentDir, activity.extractName)));
    }
}
