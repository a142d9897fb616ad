package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Single shared completion callback. It holds no state, so one instance serves every scan.
 */
public final class ApkMediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final ApkMediaScanListener2 INSTANCE = new ApkMediaScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
