/*
 * Shared listener for media-scanner completion callbacks; its callback ignores the scanned path
 * and the URI it receives.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ApkScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final ApkScanListener instance = new ApkScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
