package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Single shared completion callback. It holds no state, so one instance serves every scan.
 */
public final class SearchMediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final SearchMediaScanListener2 INSTANCE = new SearchMediaScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
