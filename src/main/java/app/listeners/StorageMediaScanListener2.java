/*
 * Scan-completed listener shared through INSTANCE. Its callback reads StorageActivity.REQUEST_CODE
 * into a local and returns, with no effect on the scanned path or URI.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.StorageActivity;

public final class StorageMediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final StorageMediaScanListener2 INSTANCE = new StorageMediaScanListener2();

    public StorageMediaScanListener2() {
    }

    @Override
    public final void onScanCompleted(String s, Uri uri) {
        int requestCode = StorageActivity.REQUEST_CODE;
    }
}
