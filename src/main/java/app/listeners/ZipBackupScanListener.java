package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the zip screen's deleted staging folder. Nothing waits for the result.
 */
public final class ZipBackupScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipBackupScanListener instance = new ZipBackupScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
