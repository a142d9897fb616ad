/*
 * Shared media-scanner completion callback used after a renamed file's path is rescanned;
 * onScanCompleted receives the scanned path and its Uri and acts on neither.
 */
package gallery.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The constant INSTANCE.
     */
    public static final ScanCompletedListener INSTANCE = new ScanCompletedListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        LinkedHashMap<String, ArrayList<MediaItem>> albums = AlbumsFragment.albumsByName;
    }
}
