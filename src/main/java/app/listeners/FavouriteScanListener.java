/*
 * Shared media-scan completion listener for the favourites screen; the callback does nothing with
 * the path or URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class FavouriteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final FavouriteScanListener instance = new FavouriteScanListener();

    @Override
    public final void onScanCompleted(String it, Uri uri) {
    }
}
