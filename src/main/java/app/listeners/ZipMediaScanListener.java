/*
 * Shared listener for media-scanner completions on the zip screen. It ignores the path and URI and
 * has no visible effect.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ZipActivity;

public final class ZipMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipMediaScanListener INSTANCE = new ZipMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = ZipActivity.DEFAULT_ORDER;
    }
}
