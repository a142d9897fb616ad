package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the favourites screen's deleted staging folder. Nothing waits for the result.
 */
public final class CompressMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final CompressMediaScanListener INSTANCE = new CompressMediaScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
