/*
 * Shared completion callback for media scans; the single static instance can be passed to every
 * scanFile call instead of creating a listener for each scan.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

public final class AudioScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final AudioScanCompletionListener instance = new AudioScanCompletionListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Scan result is ignored.
        int i9 = AudioActivity.DEFAULT_ORDER;
    }
}
