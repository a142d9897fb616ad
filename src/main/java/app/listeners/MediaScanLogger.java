/*
 * A scan-completed callback that ignores the path and URI; it only reads the video activity's
 * static status field.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.VideoActivity;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    public static final MediaScanLogger INSTANCE = new MediaScanLogger();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = VideoActivity.status;
    }
}
