package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of a file the Images screen renamed. Nothing waits for the result.
 */
public final class RenameScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final RenameScanListener INSTANCE = new RenameScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
