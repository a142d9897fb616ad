/*
 * Supplies one shared MediaScannerConnection completion callback through INSTANCE; the callback
 * does nothing with the scanned path or URI it is given.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

public final class SearchScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {
    public static final SearchScanCompletedListener2 INSTANCE = new SearchScanCompletedListener2();

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        int i = SearchActivity.SEARCH_SCAN_CODE;
    }
}
