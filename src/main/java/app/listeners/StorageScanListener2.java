/*
 * Shared listener for media-scanner completions on the storage screen. It ignores both the path
 * and the URI and has no visible effect.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public final class StorageScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final StorageScanListener2 INSTANCE = new StorageScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = StorageActivity.DEFAULT_ORDER;
    }
}
