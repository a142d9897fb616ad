/*
 * A second shared scan completion callback for the image screen; the scanned path and resulting
 * URI are not passed on anywhere.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.ImageActivity;

public final class ImageScanListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final ImageScanListener2 instance = new ImageScanListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Scan result is ignored.
        int i9 = ImageActivity.DEFAULT_ORDER;
    }
}
