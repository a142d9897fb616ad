/*
 * Shared scan-completion listener that reads the static SearchActivity.position when the media
 * scanner finishes a path; it changes no state.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zallalia.gfzipe.Ui.activity.SearchActivity;

public final class SearchScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public static final SearchScanListener INSTANCE = new SearchScanListener();
    
    @Override
    public final void onScanCompleted(String path, Uri uri)
    {
        int position = SearchActivity.position;
    }
}
