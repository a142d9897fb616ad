package listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback for a document's new name; the list was already updated, so nothing is left to do.
 */
public final class RenameScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static final RenameScanCallback INSTANCE = new RenameScanCallback();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
