/*
 * Shared media-scanner completion listener for the storage screen; its callback does nothing with
 * the path or URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class StorageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public static final StorageScanListener instance = new StorageScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
