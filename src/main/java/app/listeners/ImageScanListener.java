/*
 * Shared listener for media-scanner completions. It ignores the scanned path and URI and has no
 * visible effect.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

public final class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ImageScanListener INSTANCE = new ImageScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = ImageActivity.DEFAULT_ORDER;
    }
}
