/*
 * Singleton completion callback for media scanning that ignores the scanned path and URI.
 */
package app.editor2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.edit.EditActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = EditActivity.DEFAULT_FLAG;
    }
}
