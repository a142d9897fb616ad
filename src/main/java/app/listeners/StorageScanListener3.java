/*
 * Single shared scan-completed listener. When the media scanner reports a finished path, it only
 * copies StorageActivity.REQUEST_CODE into a local, leaving the path and URI untouched.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public final class StorageScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public static final StorageScanListener3 INSTANCE = new StorageScanListener3();

    public StorageScanListener3() {
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String name, Uri uri) {
        int requestCode = StorageActivity.REQUEST_CODE;
    }
}
