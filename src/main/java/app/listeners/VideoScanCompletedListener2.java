/*
 * Supplies one shared MediaScannerConnection completion callback through INSTANCE; the callback
 * does nothing with the path or URI it receives.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

public final class VideoScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoScanCompletedListener2 INSTANCE = new VideoScanCompletedListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = VideoActivity.VIDEO_SCAN_CODE;
    }
}
