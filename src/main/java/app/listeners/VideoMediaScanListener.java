package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

/**
 * Shared media-scanner completion callback that reads VideoActivity.requestCode and does not use
 * the path or Uri.
 */
public final class VideoMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final VideoMediaScanListener INSTANCE = new VideoMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished
        int requestCode = VideoActivity.requestCode;
    }
}
