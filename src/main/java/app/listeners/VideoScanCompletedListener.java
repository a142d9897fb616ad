/*
 * Supplies one shared MediaScannerConnection completion callback through INSTANCE; the callback
 * does nothing with the scanned path or URI it is passed.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

public final class VideoScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoScanCompletedListener INSTANCE = new VideoScanCompletedListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = VideoActivity.VIDEO_SCAN_CODE;
    }
}
