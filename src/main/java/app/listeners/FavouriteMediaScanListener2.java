package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Single shared completion callback. It holds no state, so one instance serves every scan.
 */
public final class FavouriteMediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final FavouriteMediaScanListener2 INSTANCE = new FavouriteMediaScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished.
    }
}
