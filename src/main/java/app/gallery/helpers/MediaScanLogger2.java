/*
 * Shared scan listener that only writes each finished scan's path and its resulting content URI to
 * the info log under the tag ExternalStorage.
 */
package app.gallery.helpers;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanLogger2 INSTANCE = new MediaScanLogger2();
    
    @Override
    public final void onScanCompleted(final String s, final Uri uri) {
        Log.i("ExternalStorage", "Scanned " + s + ":" + uri);
    }
}
