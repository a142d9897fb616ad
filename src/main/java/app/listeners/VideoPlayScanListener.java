/*
 * Singleton scan-completion callback for VideoPlayActivity. It ignores the scanned path and URI
 * and only reads the static rootLayout field into a local variable.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.zallalia.gfzipe.Ui.activity.VideoPlayActivity;

public final class VideoPlayScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoPlayScanListener INSTANCE = new VideoPlayScanListener();
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        RelativeLayout layout = VideoPlayActivity.rootLayout;
    }
}
