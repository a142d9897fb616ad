package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of the APK screen's deleted staging folder. Nothing waits for the result.
 */
public final class ExtraScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ExtraScanListener INSTANCE = new ExtraScanListener();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
