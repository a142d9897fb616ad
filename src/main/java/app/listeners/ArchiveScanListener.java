package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the storage browser's deleted staging folder. Nothing waits for the result.
 */
public final class ArchiveScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ArchiveScanListener INSTANCE = new ArchiveScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
