package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback of an archive the favourites screen made. Nothing waits for the result.
 */
public final class FavouriteMediaScanListenerB implements MediaScannerConnection.OnScanCompletedListener {
    public static final FavouriteMediaScanListenerB INSTANCE = new FavouriteMediaScanListenerB();

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
