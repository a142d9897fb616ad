/*
 * A stateless scan-completion callback shared through INSTANCE. It ignores the scanned path and
 * URI, and only reads AudioActivity.scanId without using the value.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.AudioActivity;

public final class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final EmptyScanListener INSTANCE = new EmptyScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int unused = AudioActivity.scanId;
    }
}
