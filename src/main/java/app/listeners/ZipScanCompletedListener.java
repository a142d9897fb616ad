/*
 * Refreshes the zip activity's file list once a media scan completes, whatever the scanned path or
 * URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.OpenZipFileActivity;

public class ZipScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final OpenZipFileActivity activity;

    public ZipScanCompletedListener(OpenZipFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        activity.refreshList();
    }
}
