package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the videos screen's deleted staging folder. Nothing waits for the result.
 */
public final class VideoTempScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoTempScanListener INSTANCE = new VideoTempScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
