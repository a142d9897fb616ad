/*
 * Shared listener for media-scanner completion on the zip screen; the callback leaves both the
 * path and URI unused.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ZipScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ZipScanListener instance = new ZipScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
