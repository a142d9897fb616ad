package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

/**
 * Shared media-scanner completion callback that reads SearchActivity.requestCode and ignores the
 * scanned path and Uri.
 */
public final class SearchMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final SearchMediaScanListener INSTANCE = new SearchMediaScanListener();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        // Nothing to do once the scan has finished
        int requestCode = SearchActivity.requestCode;
    }
}
