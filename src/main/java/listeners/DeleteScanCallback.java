package listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Scan callback for the documents the PDF tab deleted; nothing is left to do once the index has
 * dropped them.
 */
public final class DeleteScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public static final DeleteScanCallback INSTANCE = new DeleteScanCallback();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
