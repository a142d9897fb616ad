/*
 * Shared listener for media-scanner completions on the storage screen. It ignores the scanned path
 * and URI and has no visible effect.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public final class StorageMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final StorageMediaScanListener INSTANCE = new StorageMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = StorageActivity.DEFAULT_ORDER;
    }
}
