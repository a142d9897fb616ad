package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of an archive the zip screen made. Nothing waits for the result.
 */
public final class ZipScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipScanCompletionListener instance = new ZipScanCompletionListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
