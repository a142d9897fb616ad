package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the audio screen's deleted staging folder. Nothing waits for the result.
 */
public final class ThumbMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ThumbMediaScanListener INSTANCE = new ThumbMediaScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
