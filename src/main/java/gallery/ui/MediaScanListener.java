/*
 * Completion listener that DeleteFilesTask passes to MediaScannerConnection.scanFile; it only logs
 * the scanned path and the resulting URI under the "ExternalStorage" tag.
 */
package gallery.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.MediaItem;

public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public MediaScanListener(AlbumsFragment albumsFragment) {
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
        LinkedHashMap<String, ArrayList<MediaItem>> linkedHashMap = AlbumsFragment.albumsByName;
        Log.i("ExternalStorage", "Scanned " + str + ":" + uri);
    }
}
