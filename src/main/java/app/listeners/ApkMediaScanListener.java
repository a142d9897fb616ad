/*
 * Shared, stateless callback for media-scanner completion. onScanCompleted only reads
 * ApkActivity.requestCode, so the scanned path and Uri are not used.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ApkActivity;

public final class ApkMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ApkMediaScanListener INSTANCE = new ApkMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished
        int requestCode = ApkActivity.requestCode;
    }
}
