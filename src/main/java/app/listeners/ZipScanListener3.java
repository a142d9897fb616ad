/*
 * Stateless completion callback for media scans, shared through one static instance; on completion
 * it only reads ZipActivity.DEFAULT_ORDER.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

public final class ZipScanListener3 implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipScanListener3 instance = new ZipScanListener3();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Scan result is ignored.
        int i9 = ZipActivity.DEFAULT_ORDER;
    }
}
